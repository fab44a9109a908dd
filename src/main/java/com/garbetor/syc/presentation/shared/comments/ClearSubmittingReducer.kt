/*
 * Turns off the comment-submission loading flag by returning a copy of the current state with
 * every other field left unchanged.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearSubmittingReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override operator fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState = scope.state
        .copy(isLoadingSubmitComment = false)
}
