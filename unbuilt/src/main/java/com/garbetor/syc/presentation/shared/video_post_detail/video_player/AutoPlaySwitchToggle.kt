/*
 * Renders the auto-play toggle as a small icon button whose glyph and tint follow
 * player.isAutoPlay: a gray close icon when off, a white play arrow when on.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.player.VideoPlayerState

@Composable
internal fun AutoPlaySwitch(
    player: VideoPlayerState,
    onCheckedChange: (Boolean) -> Unit
) {
    // The tint animates between gray and white when isAutoPlay changes instead of jumping, and
    // both icon branches read iconColor.value so either glyph shows the animated color.
    val iconColor = animateColorAsState(
        if (player.isAutoPlay) Color.White else Color.Gray
    )
    // IconToggleButton passes the negated checked value to onCheckedChange; nothing here changes
    // isAutoPlay, so the caller must update player for the glyph to switch.
    IconToggleButton(
        checked = player.isAutoPlay,
        onCheckedChange = onCheckedChange,
        content = if (!player.isAutoPlay) {
            {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconColor.value
                )
            }
        } else {
            {
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconColor.value
                )
            }
        }
    )
}
