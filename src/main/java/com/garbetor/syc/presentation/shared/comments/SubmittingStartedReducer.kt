/*
 * Marks a comment submission as in progress by setting isLoadingSubmitComment to true on a state
 * copy, with other fields kept.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SubmittingStartedReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override operator fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState =
        scope.state.copy(isLoadingSubmitComment = true)
}
