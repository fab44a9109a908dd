/*
 * Click-handler object that forwards to the view model's toggleTrackListMode().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class ToggleTrackListAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.toggleTrackListMode()
    }
}
