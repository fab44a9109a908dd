/*
 * Effect that records a parent comment by running SetParentCommentReducer through reduce. Unlike
 * LoadParentCommentsReducer, it leaves the loading flag, error flag and current results untouched.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.model.Comment
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class SetParentCommentEffect(
    private val comment: Comment
) {
    suspend operator fun invoke(container: SimpleSyntax<CommentsViewModelState, CommentsEvent>){
        container.reduce(
            SetParentCommentReducer(
                comment = comment
            )
        )
    }
}
