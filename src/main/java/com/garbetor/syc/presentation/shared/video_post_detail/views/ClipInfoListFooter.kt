package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Blank 45dp at the end of the clip info list, so its last item can scroll clear of the bottom.
 */
@Composable
fun ClipInfoListFooter() {
    Spacer(modifier = Modifier.height(45.dp))
}
