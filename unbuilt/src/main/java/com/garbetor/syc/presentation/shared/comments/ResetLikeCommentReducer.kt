/*
 * Orbit reducer that sets isLikingComment back to false, ending the like-in-progress state while
 * leaving every other field unchanged.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ResetLikeCommentReducer :
    UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(
        scope: SimpleContext<CommentsViewModelState>
    ): CommentsViewModelState {
        return scope.state.copy(
            isLikingComment = false
        )
    }
}
