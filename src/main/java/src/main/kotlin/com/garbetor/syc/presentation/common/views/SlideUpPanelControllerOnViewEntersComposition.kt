package com.garbetor.syc.presentation.common.views

import androidx.compose.material.ExperimentalMaterialApi

/**
 * Snaps back to initialValue without animation; defined only for Any-typed controllers.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun SlideUpPanelController<Any>.onViewEntersComposition() {
    swipeableState.snapTo(initialValue)
}
