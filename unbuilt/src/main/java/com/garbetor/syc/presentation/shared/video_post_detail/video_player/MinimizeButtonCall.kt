/*
 * Shows a white downward-arrow button that calls onMinimize on tap, only while visible is true.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun MinimizeButton(
    modifier: Modifier,
    visible: Boolean,
    onMinimize: () -> Unit
) {
    // Hidden means not composed, so it takes no space; the explicit white tint is needed because
    // PlaybackButton makes the default content color transparent.
    if (visible) {
        PlaybackButton(
            modifier = modifier,
            onClick = onMinimize
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Minimize",
                tint = Color.White
            )
        }
    }
}
