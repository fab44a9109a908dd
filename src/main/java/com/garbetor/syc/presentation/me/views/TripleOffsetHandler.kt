package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Stores the layout's vertical position plus three times its height as the scroll target.
 */
internal class TripleOffsetHandler(
    private val offsetState: MutableState<Float>
) : Function1<LayoutCoordinates, Unit> {

    /**
     * Example: y = 100 and height 40 give 100 + 120 = 220.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetState.value = coordinates.positionInParent().y + coordinates.size.height * 3
    }
}
