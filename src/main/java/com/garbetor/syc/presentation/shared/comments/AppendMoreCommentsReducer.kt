/*
 * Folds a further page of comments into the state: the page's items are appended to the current
 * list, its start key replaces the old one, and load-more ends.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.model.CommentsResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import api.result.ApiResult

/** Appends the loaded comments and takes over their start key. */
internal class AppendMoreCommentsReducer(private val result: ApiResult<CommentsResult>) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        // The cast requires a success result; any other result throws here.
        val newCommentsResult = (result as ApiResult.Success).data
        return reduce.state.copy(
            isLoadingMore = false,
            commentsResult = reduce.state.commentsResult.copy(
                startKey = newCommentsResult.startKey,
            ).apply {
                this.list.addAll(newCommentsResult.list)
            },
        )
    }
}
