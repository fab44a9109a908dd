/*
 * Reducer for a failed reply load: it drops the parent loading flag and raises
 * errorLoadingComments, leaving parentCommentsResult as it was.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object SetErrorLoadingCommentsReducer :
    UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            isLoadingParentCommentsResults = false,
            errorLoadingComments = true
        )
    }

}
