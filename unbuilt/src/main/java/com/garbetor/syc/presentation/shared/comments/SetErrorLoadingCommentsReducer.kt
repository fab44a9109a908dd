package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import mvi.ReduceScope

object SetErrorLoadingCommentsReducer :
    UnaryFunction<ReduceScope<CommentsViewModelState, CommentsEvent>, CommentsViewModelState> {
    override fun invoke(scope: ReduceScope<CommentsViewModelState, CommentsEvent>): CommentsViewModelState {
        // Stops the loading flag on failure; the previous parentCommentsResult is kept, since only
        // these two fields change.
        return scope.state.copy(
            isLoadingParentCommentsResults = false,
            errorLoadingComments = true
        )
    }

}
