/*
 * Gives the same result as DeleteCommentClearReducer: a state copy whose deleting flag is false,
 * with every other field kept as is.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Clears the deleting-comment loading flag. */
internal object DeleteCommentResetReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoadingDeletingComment = false,
    )
}
