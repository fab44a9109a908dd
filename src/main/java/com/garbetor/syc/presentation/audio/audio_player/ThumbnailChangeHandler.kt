/*
 * Size-change callback that records the thumbnail's measured height in Dp into shared state, but
 * only while the player is not minimized and the track list is hidden.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

import app.format.AppLogger

internal class ThumbnailChangeHandler(
    private val model: AudioPlayerViewModel,
    private val minimized: State<Boolean>,
    private val thumbHeight: MutableState<Dp>,
    private val maxHeight: Float
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        if (!model.uiState.value.showTrackList && minimized.value.not()) {
            // Pixel height is divided by maxHeight, e.g. 900 over 3.0 gives 300 dp.
            thumbHeight.value = Dp(size.height / maxHeight)
            AppLogger.logDebug("AudioPlayerView", "thumbMaxHeight=${thumbHeight.value}")
        }
    }
}
