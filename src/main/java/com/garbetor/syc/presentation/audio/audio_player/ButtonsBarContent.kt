/*
 * Renders the central play control: a small white spinner while buffering, otherwise a round play
 * or pause button whose click toggles playback through the view model. The Boolean argument picks
 * the branch, while the icon comes from the controller's current playing state.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.circleIconButton

internal class ButtonsBarContent(
    private val controller: AudioPlayerController,
    private val model: AudioPlayerViewModel
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isBuffering: Boolean) {
        if (isBuffering) {
            // The 60dp box matches the button size, so the layout keeps its size when buffering
            // starts or stops.
            Box(modifier = Modifier.size(60.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 1.dp)
            }
        } else {
            val icon = if (controller.state.isPlaying) R.drawable.icon_pause else R.drawable.icon_play
            // remember(model) keeps one TogglePlayAction per model across recompositions.
            circleIconButton(
                iconRes = icon,
                onClick = remember(model) { TogglePlayAction(model) },
                color = Color.White,
                size = 60.dp,
                iconSize = 30.dp
            )
        }
    }
}
