/*
 * Runs one progress tick. It copies the service's position and duration into the controller, then
 * decides whether playback has ended. Reaching a clip's end pauses playback and signals the end at
 * once. Reaching the full duration instead starts a ten-second watch kept in
 * controller.lastTimestampMs, where 0 means not watching and -1 means the forced end already
 * fired.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.format.AppLogger
import utils.orZero

internal class StartOrStopProgressTimerJob(
    private val controller: VideoPlayerController,
) {
    suspend operator fun invoke() {
        val service = controller.playerService
        // Ignores ticks for any source other than the pending URL. With no service attached, the
        // null name passes only when pendingUrl is also null.
        if (service?.getSourceName() != controller.pendingUrl) return

        controller.seekPosition.value = service?.getCurrentPosition().orZero
        if (controller.state.value.videoDuration != service?.getDuration().orZero) {
            controller.state.value = controller.state.value.copy(
                videoDuration = service?.getDuration().orZero,
            )
        }

        controller.getState().videoPost?.clip?.let { clip ->
            val clipStartMs = (clip.originalClipTimeStart.orZero * 1000).toLong()
            val clipEndMs = (clip.originalClipTimeEnd.orZero * 1000).toLong()
            // The clip end takes priority and returns early, so the stall watch below is left
            // untouched.
            if (controller.seekPosition.value >= clipEndMs) {
                AppLogger.logInfo(
                    "VideoPlayerVM",
                    "correctVideoEndedStatusIfNeeded(): Clip ended. time=${controller.seekPosition.value}, st=$clipStartMs, et=$clipEndMs"
                )
                controller.playerService?.pause()
                controller.onVideoEnded()
                return
            }
        }

        // A null service duration counts as 0 here. The watch runs only while playing, not
        // finished, not prepared and not being dragged.
        if (controller.seekPosition.value >= (controller.playerService?.getDuration() ?: 0L) && controller.isFinished().not() &&
            controller.isPlaying() && (controller.playerService?.isPrepared() != true) && !controller.getState().isProgressBarDragging
        ) {
            AppLogger.logDebug(
                "VideoPlayerVM",
                "correctVideoEndedStatusIfNeeded(): position=${controller.seekPosition.value}, totalDuration=${controller.playerService?.getDuration() ?: "null"}, reachedEndTime=${controller.lastTimestampMs}"
            )
            // Fires the ended event once playback has stayed at the end for 10 seconds
            val now = System.currentTimeMillis()
            // For example, a first stalled tick at time t stores t. A tick at t+10000 then fires
            // the event.
            if (controller.lastTimestampMs == 0L) {
                controller.lastTimestampMs = now
            }
            if ((now - controller.lastTimestampMs >= 10_000L && controller.lastTimestampMs > 0L)) {
                // Storing -1 fails the positive check above, so the event cannot fire again until
                // a tick outside the stall resets the value.
                controller.lastTimestampMs = -1L
                AppLogger.logWarning("VideoPlayerVM", "correctVideoEndedStatusIfNeeded(): Force fire VideoEnded event!!")
                controller.onVideoEnded()
            }
        } else {
            // Any tick outside the stall condition clears the watch, so the ten seconds must be
            // continuous.
            controller.lastTimestampMs = 0L
        }
    }
}
