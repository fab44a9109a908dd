/*
 * Animates the main comments list to its first item, passing a -100 pixel offset; any exception
 * thrown by the scroll is caught and ignored.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class ScrollCommentsToTop(
    private val container: SimpleSyntax<CommentsViewModelState, CommentsEvent>
) {
    suspend operator fun invoke() {
        try {
            container.state.commentsResultLazyListState.animateScrollToItem(0, -100)
        } catch (_: Exception){}
    }
}
