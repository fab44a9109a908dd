package com.garbetor.syc.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** A nested-scroll connection that adds up how far its children scrolled and reports each step to onScrolled(delta, distance). */
class ScrollDistanceState(
    private val onScrolled: (Offset, Offset) -> Unit,
) : NestedScrollConnection {
    /** The distance scrolled since the last reset. */
    var distance: Offset = Offset.Zero
        private set

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (consumed != Offset.Zero) {
            distance += consumed
            onScrolled(consumed, distance)
        }
        return Offset.Zero
    }

    /** Starts counting again from zero. */
    fun reset() {
        distance = Offset.Zero
    }

    /** Sets the distance counted so far to (x, y). */
    fun setScrolledDistance(x: Float, y: Float) {
        distance = Offset(x, y)
    }
}
