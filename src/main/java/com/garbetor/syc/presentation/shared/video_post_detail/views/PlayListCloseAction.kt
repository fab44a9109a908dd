/*
 * Hides the playlist on each invocation by setting the view model's active flag to false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

class PlayListCloseAction(
    private val viewModel: VideoPostDetailViewModel,
): () -> Unit {

    override fun invoke() {
        viewModel.isPlayListActive.value = false
    }
}
