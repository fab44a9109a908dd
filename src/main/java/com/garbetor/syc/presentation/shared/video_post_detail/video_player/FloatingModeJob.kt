/*
 * Sets the controller's player service to the given mute flag. The change runs in a coroutine
 * launched on the main dispatcher in the caller's scope, and nothing happens when no service is
 * attached.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FloatingModeJob(
    private val controller: VideoPlayerController,
    private val muted: Boolean,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            controller.playerService?.setMuted(muted)
        }
    }
}
