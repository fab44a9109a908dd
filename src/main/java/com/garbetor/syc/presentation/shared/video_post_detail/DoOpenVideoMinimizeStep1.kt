/*
 * Suspending step whose only work is minimizing the video.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

private class DoOpenVideoMinimizeStep1(private val viewModel: VideoPostDetailViewModel) {

    suspend fun execute() {
        viewModel.minimizeVideo()
    }
}
