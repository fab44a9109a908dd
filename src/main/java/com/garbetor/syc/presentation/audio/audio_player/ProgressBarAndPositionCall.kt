/*
 * Packages ProgressBarAndPosition(model) as a parameterless composable lambda object holding the
 * view model.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.Composable

internal class ProgressBarAndPositionCall(
    private val model: AudioPlayerViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProgressBarAndPosition(model)
    }
}
