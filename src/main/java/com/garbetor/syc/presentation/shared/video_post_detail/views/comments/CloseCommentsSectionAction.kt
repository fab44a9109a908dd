/*
 * Wraps the comments view model's close-section call as a no-argument function usable as a
 * callback.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

private class CloseCommentsSectionAction(
    private val viewModel: CommentsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.closeCommentsSection()
    }
}
