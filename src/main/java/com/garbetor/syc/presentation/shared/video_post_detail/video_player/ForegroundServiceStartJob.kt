/*
 * Mutes the controller's player service in a coroutine launched on the main dispatcher. The invoke
 * call returns before the mute is applied, and the step is skipped when no service exists.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ForegroundServiceStartJob(
    private val controller: VideoPlayerController,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            controller.playerService?.setMuted(true)
        }
    }
}
