/*
 * Orbit reducer that clears the isLoadingMore flag, ending a load-more cycle in state; all other
 * fields keep their current values.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ResetCommentsStateReducer : UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            isLoadingMore = false
        )
    }
}
