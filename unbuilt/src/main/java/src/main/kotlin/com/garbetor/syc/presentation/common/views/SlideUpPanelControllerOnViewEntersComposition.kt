package com.garbetor.syc.presentation.common.views

/**
 * Snaps back to initialValue without animation; defined only for Any-typed controllers.
 */
suspend fun SlideUpPanelController<Any>.onViewEntersComposition() {
    swipeableState.snapTo(initialValue)
}
