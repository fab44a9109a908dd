/*
 * Draws a 30 dp white-tinted icon whose glyph follows the player's fullscreen flag: expand when
 * not fullscreen, collapse when fullscreen. It only draws and attaches no click handling.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.player.VideoPlayerState

// Shows the "enter fullscreen" icon while not in fullscreen, otherwise the "exit fullscreen" icon.
@Composable
internal fun PlaybackFullscreenIcon(fullscreenState: VideoPlayerState) {
    // The content description stays "Fullscreen" in both states, so accessibility services
    // announce the same label whether the icon enters or exits fullscreen.
    Image(
        imageVector = if (!fullscreenState.isFullscreen) Icons.Filled.Fullscreen else Icons.Filled.FullscreenExit,
        contentDescription = "Fullscreen",
        modifier = Modifier.size(30.dp),
        colorFilter = ColorFilter.tint(Color.White),
    )
}
