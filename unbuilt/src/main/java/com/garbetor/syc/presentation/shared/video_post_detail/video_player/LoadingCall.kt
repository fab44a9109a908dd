/*
 * Shows a centered white spinner while isLoading is true and emits nothing otherwise.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun Loading(
    modifier: Modifier = Modifier,
    isLoading: Boolean
) {
    // When false no Box is composed, so the caller's modifier, including any size or background,
    // has no effect and takes no space.
    if (isLoading) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}
