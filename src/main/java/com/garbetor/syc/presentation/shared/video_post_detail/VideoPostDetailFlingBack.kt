/*
 * Runs the fling behavior inside this scroll scope with the amount negated, so 800 is flung as
 * -800.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.foundation.gestures.ScrollScope

internal suspend fun ScrollScope.performFlingBack(
    fling: TrackableFlingBehavior,
    amount: Float,
) {
    with(fling) { performFling(-amount) }
}
