package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

/** A decay fling that reports onScrolling(true) when it starts and onScrolling(false) when it ends. */
class TrackableFlingBehavior(
    private val decay: DecayAnimationSpec<Float>,
    private val onScrolling: (Boolean) -> Unit,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // Too slow to move anything: nothing to fling.
        if (abs(initialVelocity) <= 1f) return initialVelocity
        onScrolling(true)
        var velocityLeft = initialVelocity
        var lastValue = 0f
        try {
            AnimationState(initialValue = 0f, initialVelocity = initialVelocity).animateDecay(decay) {
                val delta = value - lastValue
                val consumed = scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // The list hit its end: stop flinging.
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        } finally {
            onScrolling(false)
        }
        return velocityLeft
    }
}
