/*
 * Computes the positions of a slide-up panel's three drag states from the container size. Opened
 * and maximized are fixed fractions of the pixel height. Closed uses sheetLayout's value as a
 * fraction when it is given, and otherwise uses the first argument as it stands.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.ui.unit.Dp

class SimpleSlideUpPanelAnchors(
    private val sheetLayout: Dp?,
    private val openedRatio: Float,
    private val maximizedRatio: Float ) :
    (Float, Float) -> List<Pair<Float, SimpleDragState>> {

    override fun invoke(containerHeight: Float, containerHeightPx: Float): List<Pair<Float, SimpleDragState>> {
        val collapsedHeight = sheetLayout?.let { it.value * containerHeightPx } ?: containerHeight
        val openedHeight = openedRatio * containerHeightPx
        val maximizedHeight = maximizedRatio * containerHeightPx

        return listOf(
            Pair(openedHeight, SimpleDragState.Opened),
            Pair(maximizedHeight, SimpleDragState.Maximized),
            Pair(collapsedHeight, SimpleDragState.Closed)
        )
    }

}
