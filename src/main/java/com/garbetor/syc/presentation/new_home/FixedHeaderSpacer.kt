package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.ScreenLayout

/**
 * First item of a home list: keeps the content below the fixed top bar (ScreenLayout.toolbarHeight)
 * that is drawn over the list.
 */
@Composable
fun FixedHeaderSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.fillMaxWidth().height(ScreenLayout.toolbarHeight.dp))
}
