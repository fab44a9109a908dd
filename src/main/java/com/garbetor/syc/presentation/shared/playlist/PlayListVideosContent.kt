/*
 * Composes PlayListVideos so that it fills all available space, passing the controller and height
 * state through unchanged.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class PlayListVideosContent(
    private val controller: PlayListDetailController,
    private val heightState: State<Float>,
) {
    @Composable
    operator fun invoke() {
        PlayListVideos(
            controller,
            Modifier.fillMaxSize(),
            heightState,
        )
    }
}
