/*
 * Forwards a comment and its new liked flag to the view model, so a like toggle can be passed as a
 * two-argument callback.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import app.model.Comment
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

private class SetLikeCommentAction(
    private val viewModel: CommentsViewModel,
) : (Comment, Boolean) -> Unit {
    override fun invoke(comment: Comment, isLiked: Boolean) {
        viewModel.setLikeComment(comment, isLiked)
    }
}
