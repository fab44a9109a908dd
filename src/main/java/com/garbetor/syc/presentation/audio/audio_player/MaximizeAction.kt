/*
 * Click-handler object that forwards to the view model's maximize().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class MaximizeAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.maximize()
    }
}
