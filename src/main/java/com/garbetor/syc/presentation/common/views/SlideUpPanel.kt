package com.garbetor.syc.presentation.common.views

import androidx.compose.material.ExperimentalMaterialApi

/**
 * A panel that slides up over the screen: Closed with its top collapsedHeight dp below the top
 * of its container (at the bottom of the container when collapsedHeight is 0), Opened with its
 * top at the top of the container. onPositionChanged gets the panel top's offset in px, the
 * screen density and the panel, on every move; onValueChanged gets each state it settles in.
 * A dismissable panel calls onDismiss when it is closed by a drag.
 */
@OptIn(ExperimentalMaterialApi::class)
class SlideUpPanel(
    val collapsedHeight: Float = 100f,
    initialValue: SimpleDragState = SimpleDragState.Closed,
    onPositionChanged: ((position: Float, density: Float, controller: SlideUpPanel) -> Unit)? = null,
    onValueChanged: ((SimpleDragState) -> Unit)? = null,
    val dismissable: Boolean = true,
    val onDismiss: (() -> Unit)? = null,
    tag: String? = null,
) : SlideUpPanelController<SimpleDragState>(
    initialValue = initialValue,
    // childHeight is the Closed offset in px; 0 (or beyond the container) closes the panel below
    // the container.
    anchorsProvider = { parentHeight, closedOffset ->
        val closed = if (closedOffset > 0f && closedOffset < parentHeight) closedOffset else parentHeight
        mapOf(0f to SimpleDragState.Opened, closed to SimpleDragState.Closed)
    },
    confirmChange = null,
    onPositionChanged = null,
    onValueChanged = null,
    secureActive = tag ?: "",
) {
    private val positionListener = onPositionChanged
    private val valueListener = onValueChanged

    /** The state the panel was in before its current one (Closed at first). */
    var previousValue: SimpleDragState = SimpleDragState.Closed
        private set

    internal fun notifyPosition(position: Float, density: Float) {
        positionListener?.invoke(position, density, this)
    }

    internal fun notifyValue(newValue: SimpleDragState, oldValue: SimpleDragState) {
        previousValue = oldValue
        valueListener?.invoke(newValue)
        if (newValue == SimpleDragState.Closed && dismissable) onDismiss?.invoke()
    }

    /** The panel is on screen: false only while it is Closed and was Closed before. */
    override fun updateAnchors(childHeight: Float, nextAnchors: Map<Float, SimpleDragState>): Boolean {
        return swipeableState.currentValue != SimpleDragState.Closed || previousValue != SimpleDragState.Closed
    }
}
