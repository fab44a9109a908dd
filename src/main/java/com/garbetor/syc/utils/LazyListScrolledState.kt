package com.garbetor.syc.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * True while the list is scrolled away from its top: its first visible item is not the first
 * item or is partly scrolled out; false while nothing is laid out.
 */
@Composable
fun LazyListState.rememberLazyListScrolledState(): State<Boolean> = remember(this) {
    derivedStateOf {
        layoutInfo.visibleItemsInfo.isNotEmpty() &&
            (firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0)
    }
}

/** Same as state.rememberLazyListScrolledState(). */
@Composable
@JvmName("rememberLazyListScrolledStateOf")
fun rememberLazyListScrolledState(state: LazyListState): State<Boolean> = state.rememberLazyListScrolledState()
