package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.math.roundToInt

/**
 * Scroll state of a collapsing header layout, in pixels: scrolling first collapses the header
 * ([offset] runs from 0 down to -[maxOffset]); what is left over scrolls the content, which
 * [isScrolled] reports.
 */
class CollapsableLayout3State(maxOffset: Int = 0) : ScrollableState {
    val offset: MutableState<Int> = mutableStateOf(0)
    val maxOffset: MutableState<Int> = mutableStateOf(maxOffset)
    val isScrolled: MutableState<Boolean> = mutableStateOf(false)

    private val collapse = ScrollableState { delta ->
        val old = offset.value
        val new = (old + delta.roundToInt()).coerceIn(-this.maxOffset.value, 0)
        offset.value = new
        (new - old).toFloat()
    }

    override val isScrollInProgress: Boolean get() = collapse.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = collapse.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        collapse.scroll(scrollPriority, block)
}
