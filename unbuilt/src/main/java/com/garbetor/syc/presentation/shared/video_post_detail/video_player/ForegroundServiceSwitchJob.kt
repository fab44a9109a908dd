/*
 * Toggles the player's mute for background video, only when the isBackgroundVideosEnabled
 * preference parses as true. The foreground case runs the mute job. The background case is skipped
 * in floating mode, and otherwise unmutes only when canAutoplayCheck returns true or force is set.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope
import app.format.AppLogger

internal class ForegroundServiceSwitchJob(
    private val controller: VideoPlayerController,
    private val foreground: Boolean,
    private val force: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val isBgVideoEnabled = controller.settings.prefReader.getPref("isBackgroundVideosEnabled")?.toBoolean()
        if (isBgVideoEnabled != true) return

        if (foreground) {
            ForegroundServiceStartJob(controller).invoke(scope)
        } else {
            if (controller.getState().isFloatingModeEnabled) return
            // A missing autoplay check counts as false, so only force can unmute.
            val shouldStop = controller.canAutoplayCheck?.invoke() ?: false
            AppLogger.logDebug("VideoPlayerVM", "switchForegroundServiceForBackgroundVideos(): foreground=$foreground, shouldStop=$shouldStop, force=$force")
            if (shouldStop || force) {
                ForegroundServiceStopJob(controller).invoke(scope)
            }
        }
    }
}
