/*
 * Lays out a header column whose background is set before its horizontal padding, so the theme
 * colour spans the full width while the divider and title sit 16dp in from each side.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/**
 * Header of the related videos below a clip: a faded divider, 16dp of space, the title and 2dp
 * below it, on the theme background across the full width.
 */
@Composable
fun RelatedClipsTitle() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalSYColors.current.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // copy sets the divider colour's alpha to 0.65, replacing its own alpha rather than
        // scaling it.
        Divider(color = LocalSYColors.current.divider.copy(alpha = 0.65f))
        Spacer(Modifier.height(16.dp))
        // Same size and font family as the other related-videos titles in these views.
        Text(
            text = stringResource(R.string.video_related_videos),
            fontSize = 20.sp,
            fontFamily = LocalSYTypography.current.title,
        )
        // Leaves a 2dp gap between the title and whatever follows the header.
        Spacer(Modifier.height(2.dp))
    }
}
