/*
 * Animates the parent comments list to its first item, with a scroll offset of -100 pixels.
 */
package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsViewModelState

internal suspend fun scrollParentCommentsToStart(state: CommentsViewModelState) {
    try {
        state.parentCommentsResultLazyListState.animateScrollToItem(0, -100)
    } catch (ex: Exception) {
        // A failed scroll is ignored.
    }
}
