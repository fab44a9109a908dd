/*
 * Works like performFlingBack: the fling runs inside this scroll scope with the amount negated, so
 * 500 is flung as -500.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.gestures.ScrollScope

internal suspend fun ScrollScope.performFlingBackOnDrag(
    fling: TrackableFlingBehavior,
    amount: Float,
) {
    with(fling) { performFling(-amount) }
}
