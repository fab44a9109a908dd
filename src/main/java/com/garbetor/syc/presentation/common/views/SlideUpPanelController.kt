/*
 * Wraps a Material SwipeableState for a slide-up panel, passing each state change through an
 * optional confirmChange check that receives the last accepted target (or initialValue) and the
 * proposed one. updateAnchors caches the nearest anchor for each anchor map and reports whether
 * the panel sits above it, while animateOrSnapTo moves the panel to a state.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.tween
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.mutableStateOf

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
open class SlideUpPanelController<T : Any>(
    val initialValue: T,
    val anchorsProvider: (parentHeight: Float, childHeight: Float) -> Map<Float, T>,
    val confirmChange: ((initial: T, target: T) -> Boolean)?,
    private val onPositionChanged: ((parentHeight: Float, offset: Float, self: SlideUpPanelController<T>) -> Unit)?,
    private val onValueChanged: ((T) -> Unit)?,
    secureActive: String
) {

    /**
     * Accepted targets are stored in pendingValue so the next check compares against them; with no
     * confirmChange every change is accepted.
     */
    val swipeableState = SwipeableState(
        initialValue = initialValue,
        animationSpec = tween(600),
        confirmStateChange = { target ->
            val result = confirmChange?.invoke(pendingValue ?: initialValue, target) ?: true
            if (result) pendingValue = target
            result
        }
    )

    val swipeEnabled = mutableStateOf(true)

    open fun updateAnchors(childHeight: Float, nextAnchors: Map<Float, T>): Boolean {
        // If the anchors have been changed (structural equality), forget the cached anchor
        if (anchors != nextAnchors) {
            anchors = nextAnchors
            currentAnchor = null
        }

        // Determine the lowest anchor at or above childHeight, or -1 if there is none
        val nearestAnchor = currentAnchor ?: run {
            val keys = nextAnchors.keys
            val sorted = if (keys.size <= 1) keys.toList() else keys.sorted()
            // For example, anchors {0, 300, 800} with childHeight 250 give 300, and childHeight
            // 900 gives -1.
            val lessEqual = sorted.firstOrNull { it >= childHeight } ?: -1f
            currentAnchor = lessEqual
            lessEqual
        }
        // The cached anchor is reused until the anchor map changes, so a new childHeight alone
        // does not recompute it.
        return if (nearestAnchor == -1f) true /* no anchor found */
        else swipeableState.offset.value < nearestAnchor /* is the current panel higher than the nearestAnchor? */
    }

    suspend fun animateOrSnapTo(targetState: T, animate: Boolean) {
        // Already at the target, so nothing moves.
        if (swipeableState.currentValue == targetState) return
        if (animate) {
            swipeableState.animateTo(targetState, tween(durationMillis = 600))
        } else {
            swipeableState.snapTo(targetState)
        }
    }

    private var currentAnchor: Float? = null
    private var anchors: Map<Float, T>? = null
    /**
     * Null until the first accepted change.
     */
    private var pendingValue: T? = null
}
