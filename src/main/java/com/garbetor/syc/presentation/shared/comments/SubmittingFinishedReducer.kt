/*
 * Marks a comment submission as finished by clearing isLoadingSubmitComment in a state copy. It
 * undoes what SubmittingStartedReducer sets.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SubmittingFinishedReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override operator fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState =
        scope.state.copy(isLoadingSubmitComment = false)
}
