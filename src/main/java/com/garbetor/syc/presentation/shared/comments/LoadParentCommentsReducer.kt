/*
 * Reducer that starts loading replies for a chosen parent comment: it records the comment, raises
 * the loading flag, clears any earlier error and swaps in an empty result (zero count, empty list)
 * so replies from a previous parent are not shown.
 */
package com.garbetor.syc.presentation.shared.comments

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import app.model.Comment
import app.model.CommentsResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class LoadParentCommentsReducer(
    private val comment: Comment
) : UnaryFunction<SimpleContext<CommentsViewModelState>, CommentsViewModelState> {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            isLoadingParentCommentsResults = true,
            selectedParentComment = comment,
            errorLoadingComments = false,
            parentCommentsResult = CommentsResult(mutableStateOf(0), SnapshotStateList(), "")
        )
    }
}
