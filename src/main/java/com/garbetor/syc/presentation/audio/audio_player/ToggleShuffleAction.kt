/*
 * Click-handler object that forwards to the view model's toggleShuffle().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class ToggleShuffleAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.toggleShuffle()
    }
}
