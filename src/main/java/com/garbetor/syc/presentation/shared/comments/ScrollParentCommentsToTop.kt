/*
 * Scrolls the parent comments list back to item 0, passing a -100 pixel offset; an exception
 * thrown during the animation is caught and dropped.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class ScrollParentCommentsToTop(
    private val container: SimpleSyntax<CommentsViewModelState, CommentsEvent>
) {
    suspend operator fun invoke() {
        try {
            container.state.parentCommentsResultLazyListState.animateScrollToItem(0, -100)
        } catch (_: Exception){}
    }
}
