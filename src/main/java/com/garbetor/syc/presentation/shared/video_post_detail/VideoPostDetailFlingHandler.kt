/*
 * Builds a callback that takes a fling amount and launches a coroutine per call, which flings the
 * list back by that amount.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun flingBackHandler(
    scope: CoroutineScope,
    state: LazyListState,
    fling: TrackableFlingBehavior,
): (Float) -> Unit = { amount ->
    scope.launch { state.flingBack(fling = fling, amount = amount) }
}
