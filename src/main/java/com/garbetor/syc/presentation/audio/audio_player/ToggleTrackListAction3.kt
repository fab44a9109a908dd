/*
 * Click-handler object that also calls the view model's toggleTrackListMode().
 */
package com.garbetor.syc.presentation.audio.audio_player

internal class ToggleTrackListAction3(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        model.toggleTrackListMode()
    }
}
