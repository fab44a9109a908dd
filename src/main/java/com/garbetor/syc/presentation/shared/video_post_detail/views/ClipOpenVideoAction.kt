/*
 * Wraps the controller's openVideo call as a callback with no arguments, and always passes false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

private class ClipOpenVideoAction(
    private val controller: VideoItemController,
) : () -> Unit {
    override fun invoke() {
        controller.openVideo(false)
    }
}
