/*
 * Collapses the video after a drag by calling the view model's minimizeVideo.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal suspend fun minimizeVideoAfterDrag(
    viewModel: VideoPostDetailViewModel,
) {
    viewModel.minimizeVideo()
}
