/*
 * Binds one comment to the view model's delete call, giving a no-argument function that deletes
 * exactly that comment when invoked.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import app.model.Comment
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

internal class ConfirmDeleteAction(
    private val viewModel: CommentsViewModel,
    private val comment: Comment,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteComment(comment)
    }
}
