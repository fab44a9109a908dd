/*
 * Wraps the view model's load-more call as a no-argument function usable as a callback.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

private class LoadMoreCommentsAction(
    private val viewModel: CommentsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadMoreComments()
    }
}
