/*
 * Hides the controls by replacing the controller state with a copy whose visibility flag is false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

internal class ControllerTimerEndJob(
    private val controller: VideoPlayerController,
) {
    operator fun invoke() {
        controller.state.value = controller.state.value.copy(isControllerVisible = false)
    }
}
