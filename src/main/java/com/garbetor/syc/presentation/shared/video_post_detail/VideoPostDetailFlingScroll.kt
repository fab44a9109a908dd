/*
 * scroll provides the ScrollScope receiver that performFlingBack needs, so the fling runs as the
 * list's own scroll.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.flingBack(
    fling: TrackableFlingBehavior,
    amount: Float,
) {
    scroll {
        performFlingBack(fling = fling, amount = amount)
    }
}
