/*
 * Snaps the panel back to its initial value, without animation.
 */
package com.garbetor.syc.presentation.common.views

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun SlideUpPanelController<Any>.onViewEntersComposition() {
    swipeableState.snapTo(initialValue)
}
