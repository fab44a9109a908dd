/*
 * Swaps in the fetched comments result whole, dropping the previous list and start key, unlike the
 * append path, which merges.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.model.CommentsResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import api.result.ApiResult

/** Applies the loaded comments result and ends loading. */
internal class SetCommentsResultReducer(private val result: ApiResult<CommentsResult>) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    /**
     * Any result other than a success makes the cast throw.
     */
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoading = false,
        errorLoadingComments = false,
        commentsResult = (result as ApiResult.Success).data,
    )
}
