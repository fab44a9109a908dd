/*
 * Marks playback as pending again and clears the related-content loading flag.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal suspend fun resetPendingPlayback(
    viewModel: VideoPostDetailViewModel,
) {
    viewModel.hasPendingPlayback = true
    viewModel.isLoadingRelated = false
}
