/*
 * Starts a fresh comments load: loading on, error off, and a new comments result built from new
 * state holders, so the old list is not modified.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.model.Comment
import app.model.CommentsResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Starts loading comments, keeping the total and at most one already loaded comment. */
internal object LoadCommentsReducer : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(reduce: SimpleContext<CommentsViewModelState>): CommentsViewModelState = reduce.state.copy(
        isLoading = true,
        errorLoadingComments = false,
        commentsResult = CommentsResult(
            mutableStateOf(reduce.state.commentsResult.total.value),
            if (reduce.state.commentsResult.list.isEmpty()) {
                mutableStateListOf<Comment>()
            } else {
                // With A, B, C loaded, the new list holds only A; the empty check above is needed
                // because first() throws on an empty list.
                mutableStateListOf(reduce.state.commentsResult.list.first())
            },
            null,
        ),
    )
}
