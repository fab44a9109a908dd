package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import mvi.ReduceScope

object OpenCommentsSectionReducer :
    UnaryFunction<ReduceScope<CommentsViewModelState, CommentsEvent>, CommentsViewModelState> {
    override fun invoke(scope: ReduceScope<CommentsViewModelState, CommentsEvent>): CommentsViewModelState {
        // Only marks the section as shown; it starts no loading or scrolling and leaves all other
        // fields untouched.
        return scope.state.copy(
            isShowingCommentsSection = true
        )
    }
}
