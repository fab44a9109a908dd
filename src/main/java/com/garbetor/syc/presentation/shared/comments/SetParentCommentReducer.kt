/*
 * Reducer that only replaces selectedParentComment with the given comment. It implements the plain
 * function type, so Orbit's reduce accepts it without adapting.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import app.model.Comment
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class SetParentCommentReducer(
    private val comment: Comment
) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            selectedParentComment = comment
        )
    }
}
