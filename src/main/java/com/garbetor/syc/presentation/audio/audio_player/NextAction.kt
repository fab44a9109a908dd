/*
 * Click-handler object that forwards to the view model's next().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class NextAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.next()
    }
}
