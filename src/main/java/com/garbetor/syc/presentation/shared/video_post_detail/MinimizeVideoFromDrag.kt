/*
 * Collapses the video on a drag by calling the view model's minimizeVideo.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal suspend fun minimizeVideoFromDrag(
    viewModel: VideoPostDetailViewModel,
) {
    viewModel.minimizeVideo()
}
