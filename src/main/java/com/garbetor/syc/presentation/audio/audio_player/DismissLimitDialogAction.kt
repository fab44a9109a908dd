/*
 * Closes the sessions-limit dialog: it logs the playing session id, clears the dialog flag in the
 * controller's player state, then runs the onClose callback.
 */
package com.garbetor.syc.presentation.audio.audio_player

import app.format.AppLogger

internal class DismissLimitDialogAction(
    private val model: AudioPlayerViewModel,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val controller = model.playerController
        AppLogger.logDebug(
            "AudioPlayerCtl",
            "dismissSessionsLimitationDialog() - ${controller.state.playingSessionId}"
        )
        val state = controller.playerState
        state.value = state.value.copy(shouldShowSessionsLimitationReachedDialog = false)
        // onClose runs only after the flag is cleared.
        onClose()
    }
}
