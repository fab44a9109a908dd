/*
 * Wraps the controller's openMoreMenu call as a callback with no arguments, so it can be passed
 * wherever a () -> Unit is expected.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.common.views.video_item.VideoItemController

private class ClipMoreMenuAction(
    private val controller: VideoItemController,
) : () -> Unit {
    override fun invoke() {
        controller.openMoreMenu()
    }
}
