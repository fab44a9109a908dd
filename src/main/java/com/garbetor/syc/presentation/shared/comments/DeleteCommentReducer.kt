package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.model.Comment
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Marks the deletion as loading when the comment is the selected parent comment. */
internal class DeleteCommentReducer(private val comment: Comment) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    /**
     * Deleting a comment other than the selected parent sets the flag to false, not just leaves
     * it.
     */
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoadingDeletingComment = comment.commentId == reduce.state.selectedParentComment?.commentId,
    )
}
