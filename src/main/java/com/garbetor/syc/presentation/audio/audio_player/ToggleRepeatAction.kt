package com.garbetor.syc.presentation.audio.audio_player

import app.format.AppLogger

internal class ToggleRepeatAction(
    private val model: AudioPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        AppLogger.logDebug("AudioPlayerVM", "toggleRepeat()")
        // Steps the repeat mode back by one, wrapping from 0 to 2
        val nextRepeat = (model.uiState.value.repeatMode - 1).let { if (it < 0) 2 else it }
        model.uiState.value = model.uiState.value.copy(repeatMode = nextRepeat)
    }
}
