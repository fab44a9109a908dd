package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.format.AppLogger
import com.garbetor.syc.utils.CountDownBase
import kotlinx.coroutines.CoroutineScope

/**
 * Session timer that checks the device limit each time it starts and is reset
 * when it finishes while the video is playing.
 */
class SessionTimer(val controller: VideoPlayerController,
                   scope: CoroutineScope,
                   millisInFuture: Long,
                   ) : CountDownBase(scope, millisInFuture, 1000L, 0L) {

    fun onResume() {
        AppLogger.logDebug("VideoPlayerController", "sessionTimer onResume()")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug("VideoPlayerController", "sessionTimer onStop() ")
    }
    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        super.onFinish()
        AppLogger.logDebug(
            "VideoPlayerController",
            "sessionTimer onFinish() - hasPausedExplicitlyByUser=${controller.hasPausedExplicitlyByUser}"
        )
        // The timer is reset only while the video plays; a paused video leaves it finished until
        // started again.
        if (controller.isPlaying()) {
            AppLogger.logDebug("VideoPlayerController", "sessionTimer onFinish() is resetted")
            this.reset(null)
        }
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        AppLogger.logVerbose("VideoPlayerController", "sessionTimer onTick() millis=$millisUntilFinished")
    }

    /**
     * Callback fired when the time is started.
     */
    override fun onStart() {
        // Marked started before the device check launches, so the check sees a started timer.
        isStarted = true
        AppLogger.logDebug(
            "VideoPlayerController",
            "sessionTimer onStarted()"
        )
        // The flag is read before it is cleared, so only the first start after an explicit user
        // pause sends the video id.
        controller.checkDeviceLimit(controller.hasPausedExplicitlyByUser)
        controller.hasPausedExplicitlyByUser = false
    }
}
