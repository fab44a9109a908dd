/*
 * Captures a video id at construction. When it is invoked during reduce, it returns a state copy
 * whose videoId is replaced and whose other fields are kept.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetVideoIdReducer(
    private val videoId: String
) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override operator fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState =
        scope.state.copy(videoId = videoId)
}
