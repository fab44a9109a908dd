/*
 * Reducer for a successful reply load: it clears the loading and error flags and stores the
 * returned CommentsResult as parentCommentsResult. Together with LoadParentCommentsReducer and
 * SetErrorLoadingCommentsReducer, it completes the load cycle.
 */
package com.garbetor.syc.presentation.shared.comments

import api.result.ApiResult
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import app.model.CommentsResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class SetParentCommentsResultReducer(
    private val result: ApiResult.Success<CommentsResult>
): UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        // The copy builds a new CommentsResult object, but the list it holds is the same list
        // object taken from the API result.
        return scope.state.copy(
            isLoadingParentCommentsResults = false,
            errorLoadingComments = false,
            parentCommentsResult = result.data.copy(list = result.data.list)
        )
    }
}
