/*
 * Click-handler object that forwards to the view model's previous().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class PreviousAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.previous()
    }
}
