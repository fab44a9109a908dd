/*
 * Click-handler object that also calls the view model's togglePlay().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class TogglePlayAction2(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.togglePlay()
    }
}
