/*
 * Reports to onSwipeRevealChanged whether the swipe offset lies strictly between -20 and the
 * threshold, and only while the comments section is showing.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.State
import app.comments.state.CommentsViewModelState

private fun swipeRevealEffect(
    uiState: State<CommentsViewModelState>,
    swipeState: SwipeableState<CommentsSectionSwipeState>,
    threshold: Float,
    onSwipeRevealChanged: (Boolean) -> Unit,
) {
    // When the section is hidden nothing is reported, so the caller keeps its last value.
    if (uiState.value.isShowingCommentsSection) {
        // With threshold 100, an offset of 50 gives true, while -20 or 100 give false.
        val willClose = (swipeState.offset.value > -20f) &&
            (swipeState.offset.value < threshold)

        onSwipeRevealChanged(willClose)
    }
}
