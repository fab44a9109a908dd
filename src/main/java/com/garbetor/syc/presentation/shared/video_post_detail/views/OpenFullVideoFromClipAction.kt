/*
 * Wraps the view model's openFullVideoFromClip call as a callback with no arguments.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

private class OpenFullVideoFromClipAction(
    private val viewModel: VideoPostDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openFullVideoFromClip()
    }
}
