/*
 * Orbit reducer that only sets isShowingCommentsSection to true, so the comments section is marked
 * as shown; every other field is copied unchanged from the current state.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object OpenCommentsSectionReducer :
    UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            isShowingCommentsSection = true
        )
    }
}
