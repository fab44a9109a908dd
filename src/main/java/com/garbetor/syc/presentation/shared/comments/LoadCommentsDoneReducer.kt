/*
 * Ends a comments load as a failure: the copy clears isLoading and sets errorLoadingComments,
 * leaving the current comment list and start key in place.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Stops loading and flags the loading error. */
internal object LoadCommentsDoneReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoading = false,
        errorLoadingComments = true,
    )
}
