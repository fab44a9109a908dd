/*
 * A state callback that receives each comments state and does nothing with it.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState

internal object ContainerStateIgnore : (CommentsViewModelState) -> Unit {
    override fun invoke(state: CommentsViewModelState) {
        return
    }
}
