/*
 * Retry callback that asks the view model to load related clips again. ClipRetryErrorItem passes
 * it to ErrorView.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

internal class RetryRelatedClipsAction(
    private val model: VideoPostDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        model.loadRelatedClips()
    }
}
