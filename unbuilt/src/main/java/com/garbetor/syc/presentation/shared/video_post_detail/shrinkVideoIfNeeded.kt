/*
 * Scrolls a lazy list to its first item at a computed offset, passes that offset to any set
 * callback, then updates the main video height with false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.roundToInt

suspend fun VideoPostDetailViewModel.shrinkVideoIfNeeded(
    scrollState: LazyListState,
    screenHeight: Float
) {
    // For example, f() of 1000 and a screenHeight of 600 give 400f.
    val value = scrollState.f() - screenHeight
    try {
        scrollState.scrollToItem(0, value.roundToInt())
    } catch (e: Exception) {
        // Ignored: the callback and height update still run
    }
    callbackHolder.callback?.invoke(0f, value)
    updateMainVideoHeight(false)
}
