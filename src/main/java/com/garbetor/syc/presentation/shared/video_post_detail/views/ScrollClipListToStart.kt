/*
 * Animates the clip list back to its first item at zero offset, but only when hasLazyListScrolled
 * reports that the list has moved.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyListState
import com.garbetor.syc.utils.hasLazyListScrolled

private suspend fun scrollClipListToStart(
    listState: LazyListState,
) {
    if (listState.hasLazyListScrolled()) {
        // -- scroll back to top position
        try {
            // Any exception thrown while animating, including cancellation of the coroutine, is
            // caught here and ignored.
            listState.animateScrollToItem(0, 0)
        } catch (e: Exception) {
        }
    }
}
