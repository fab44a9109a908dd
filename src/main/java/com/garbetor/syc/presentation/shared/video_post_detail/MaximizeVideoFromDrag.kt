/*
 * Expands the video by delegating straight to the view model's maximizeVideo.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal suspend fun maximizeVideoFromDrag(
    viewModel: VideoPostDetailViewModel,
) {
    viewModel.maximizeVideo()
}
