/*
 * Packages ButtonsBar(model) as a parameterless composable lambda object that holds the view
 * model.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.Composable

internal class ButtonsBarCall(
    private val model: AudioPlayerViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonsBar(model)
    }
}
