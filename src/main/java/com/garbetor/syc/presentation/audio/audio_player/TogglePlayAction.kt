/*
 * Click-handler object that forwards to the view model's togglePlay().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class TogglePlayAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.togglePlay()
    }
}
