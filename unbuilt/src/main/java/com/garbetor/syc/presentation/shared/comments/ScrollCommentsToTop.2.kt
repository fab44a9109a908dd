/*
 * Scrolls the comments list back toward its top with a one-second animation. The distance is the
 * index of the last visible row times a stored row height. It reads the lazy list state and the
 * comments result from the current Orbit state, inside an intent's suspending context.
 */
package com.garbetor.syc.presentation.shared.comments

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CommentsViewModelState, CommentsEvent>.scrollCommentsToTop() {
    val lazyListState = state.commentsResultLazyListState
    // last() throws NoSuchElementException when no rows are visible, for example before the list
    // has been laid out.
    val lastItem = state.commentsResultLazyListState.layoutInfo.visibleItemsInfo.last()
    val lastItemIndex = lastItem.index
    val commentsResult = state.commentsResult
    val selected = commentsResult.itemHeight.value
    // Scroll back by the item height times the index of the last visible item
    val previousListSize = - (selected * lastItemIndex).toFloat()
    // Suspends until the tween finishes, which takes about one second.
    lazyListState.animateScrollBy(previousListSize, animationSpec = tween(durationMillis = 1000))
}
