/*
 * Returns a copy of the comments state with only the deleting flag turned off, so all other fields
 * carry over unchanged.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Clears the deleting-comment loading flag. */
internal object DeleteCommentClearReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoadingDeletingComment = false,
    )
}
