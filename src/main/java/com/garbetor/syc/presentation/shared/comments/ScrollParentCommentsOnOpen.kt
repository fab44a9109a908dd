/*
 * Animates the parent comments list to item 0 with a -100 pixel offset; any exception from the
 * scroll is swallowed so the caller continues.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class ScrollParentCommentsOnOpen(
    private val container: SimpleSyntax<CommentsViewModelState, CommentsEvent>
) {
    suspend operator fun invoke() {
        try {
            container.state.parentCommentsResultLazyListState.animateScrollToItem(0, -100)
        } catch (_: Exception){}
    }
}
