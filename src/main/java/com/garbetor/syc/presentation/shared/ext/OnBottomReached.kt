package com.garbetor.syc.presentation.shared.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls onLoadMore each time the list comes to show its last items: when the last visible item is
 * within buffer items of the last counted item. The last excludeLast items (footers such as a
 * loading row) are not counted. With 20 items, buffer 2 and excludeLast 1, it fires once the item at
 * index 16 shows, and again only after the list has grown past the screen or has been scrolled
 * back up.
 */
@Composable
fun LazyListState.onBottomReached(
    buffer: Int = 0,
    excludeLast: Int = 0,
    onLoadMore: () -> Unit,
) {
    require(buffer >= 0) { "buffer must be 0 or more, was $buffer" }
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val reached = remember(this, buffer, excludeLast) {
        derivedStateOf {
            val info = layoutInfo
            val lastVisible = info.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
            val lastCounted = info.totalItemsCount - 1 - excludeLast
            lastCounted >= 0 && lastVisible.index >= lastCounted - buffer
        }
    }
    LaunchedEffect(reached) {
        snapshotFlow { reached.value }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentOnLoadMore() }
    }
}

/** The grid form of onBottomReached: buffer counts grid cells. */
@Composable
fun LazyGridState.onBottomReachedGrid(
    buffer: Int = 0,
    onLoadMore: () -> Unit,
) {
    require(buffer >= 0) { "buffer must be 0 or more, was $buffer" }
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val reached = remember(this, buffer) {
        derivedStateOf {
            val info = layoutInfo
            val lastVisible = info.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
            val lastIndex = info.totalItemsCount - 1
            lastIndex >= 0 && lastVisible.index >= lastIndex - buffer
        }
    }
    LaunchedEffect(reached) {
        snapshotFlow { reached.value }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentOnLoadMore() }
    }
}
