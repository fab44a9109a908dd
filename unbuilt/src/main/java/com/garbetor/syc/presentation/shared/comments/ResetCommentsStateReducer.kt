package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import mvi.ReduceScope

/**
 * Clears only the load-more flag; every other field of the state carries over unchanged.
 */
object ResetCommentsStateReducer : UnaryFunction<ReduceScope<CommentsViewModelState, CommentsEvent>, CommentsViewModelState> {
    override fun invoke(scope: ReduceScope<CommentsViewModelState, CommentsEvent>): CommentsViewModelState {
        return scope.state.copy(
            isLoadingMoreComments = false
        )
    }
}
