/*
 * Launches a main-thread coroutine that asks checkPlayingSessionUseCase about the current playing
 * session and writes the result into the controller's state. If state already holds a session id,
 * a response whose isOk() is false pauses playback and raises the limitation dialog flag, and a
 * different returned session id replaces the stored one. Without a session id, the call is made
 * with an empty session key, and the returned session id is stored. Any exception is caught and
 * logged.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.format.AppLogger
import com.garbetor.syc.utils.selectIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks the playing session against the device limit on the main thread. When playing
 * is not allowed, pauses the video and flags the sessions limitation dialog.
 * @param incVideoId whether to send the videoId along with the session check.
 */
fun VideoPlayerController.checkDeviceLimit(incVideoId: Boolean) {
    coroutineScope.launch(Dispatchers.Main) {
        // A clip's id takes priority over the video item's id.
        val vid = state.value.clip?.id ?: state.value.videoItem.id
        val sid = state.value.playingSessionId
        AppLogger.logVerbose(
            "VideoPlayerVM",
            "checkAndScheduleDeviceLimitation(): sessionId=$sid, videoId=$vid, incVideoId=$incVideoId"
        )
        try {
            if (sid != null) {
                val resp = checkPlayingSessionUseCase(
                    videoId = selectIf(incVideoId, vid, null) ?: "",
                    sessionKey = sid
                )
                // A null response gives null == false, which is false, so a missing response never
                // pauses playback.
                val shouldKill = resp?.isOk() == false
                if (shouldKill) {
                    pauseWithFlag()
                    // Copying only when the flag is unset avoids writing an identical state again.
                    if (!state.value.shouldShowSessionsLimitationReachedDialog) {
                        state.value =
                            state.value.copy(shouldShowSessionsLimitationReachedDialog = true)
                    }
                }
                // A null or unchanged session id leaves the stored one as it is.
                if (resp?.sessionId != null && resp.sessionId != sid) {
                    state.value =
                        state.value.copy(playingSessionId = resp.sessionId)
                }
                AppLogger.logVerbose(
                    "VideoPlayerVM",
                    "checkAndScheduleDeviceLimitation(): checked: $resp, inputSessionId=${sid}, vid=${vid}, okToPlay=${!shouldKill}"
                )

            } else {
                    val resp = checkPlayingSessionUseCase(
                        videoId = vid,
                        sessionKey = ""
                    )
                    val sessionId: String? = resp?.sessionId
                    AppLogger.logDebug("VideoPlayerVM", "checkAndScheduleDeviceLimitation(): Retrieved sessionId: ${sessionId}, vid=${vid}")

                // A null result is also written here, so the stored id follows the response.
                if (sessionId != state.value.playingSessionId) {
                    state.value = state.value.copy(playingSessionId = sessionId)
                }
            }
        } catch (e: Exception) {
            // Only logs, with no retry, so state keeps whatever was set before the failure.
            AppLogger.logError("VideoPlayerVM", "checkAndScheduleDeviceLimitation() - error: ${e.message}", e)
        }
    }
}
