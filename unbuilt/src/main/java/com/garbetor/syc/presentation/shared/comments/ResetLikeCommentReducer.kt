package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import mvi.ReduceScope

object ResetLikeCommentReducer :
    UnaryFunction<ReduceScope<CommentsViewModelState, CommentsEvent>, CommentsViewModelState> {
    override fun invoke(
        scope: ReduceScope<CommentsViewModelState, CommentsEvent>
    ): CommentsViewModelState {
        // Clears only the like-in-progress flag; comment data and other loading flags stay as they
        // were.
        return scope.state.copy(
            isLikingComment = false
        )
    }
}
