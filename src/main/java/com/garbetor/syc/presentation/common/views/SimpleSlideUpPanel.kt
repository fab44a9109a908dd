package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import app.format.AppLogger
import kotlin.math.roundToInt

/**
 * Draws controller's panel: header above content, as tall as the container, at the offset its
 * swipeable state gives (dragged up and down between its anchors). content gets the height in
 * px of the part of the panel below the container, so it can pad its end into view. With
 * renderMode OnlyRenderWhenVisible nothing is drawn while the panel stays closed; with
 * DoNotRenderUntilTheFirstVisible nothing until it first opens.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimpleSlideUpPanel(
    controller: SlideUpPanel,
    renderMode: ContentRenderMode,
    tag: String,
    backgroundColor: Color?,
    header: @Composable () -> Unit,
    content: @Composable (bottomPaddingInPx: State<Float>) -> Unit,
) {
    val density = LocalDensity.current
    val swipeableState = controller.swipeableState
    val bottomPaddingInPx = remember(controller) { mutableStateOf(0f) }
    val hasBeenVisible = remember(controller) { mutableStateOf(false) }

    // Position and settled-state reports, for as long as the panel is composed.
    LaunchedEffect(controller, density) {
        snapshotFlow { swipeableState.offset.value }.collect { offset ->
            bottomPaddingInPx.value = offset.coerceAtLeast(0f)
            controller.notifyPosition(offset, density.density)
        }
    }
    LaunchedEffect(controller) {
        var last = swipeableState.currentValue
        snapshotFlow { swipeableState.currentValue }.collect { value ->
            if (value != last) {
                AppLogger.logDebug("SlideUpPanel", "$tag: $last -> $value")
                controller.notifyValue(value, last)
                last = value
            }
        }
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        val containerHeightPx = constraints.maxHeight.toFloat()
        val closedOffsetPx = controller.collapsedHeight * density.density
        val anchors = remember(containerHeightPx, closedOffsetPx) {
            controller.anchorsProvider(containerHeightPx, closedOffsetPx)
        }
        // At rest and closed the panel is neither drawn nor dragged, so it leaves what lies under
        // it alone.
        val isVisible = swipeableState.currentValue != SimpleDragState.Closed ||
            swipeableState.targetValue != SimpleDragState.Closed || swipeableState.isAnimationRunning
        if (isVisible) hasBeenVisible.value = true
        val drawContent = when (renderMode) {
            ContentRenderMode.Always -> true
            ContentRenderMode.DoNotRenderUntilTheFirstVisible -> hasBeenVisible.value
            ContentRenderMode.OnlyRenderWhenVisible -> isVisible
        }

        // The swipeable stays attached while nothing is drawn, so the panel keeps its anchors
        // and can be opened from outside; it takes drags only while drawn.
        Column(
            modifier = Modifier
                .offset { IntOffset(0, swipeableState.offset.value.roundToInt()) }
                .fillMaxWidth()
                .height(maxHeight)
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Vertical,
                    enabled = drawContent && controller.swipeEnabled.value,
                )
                .then(if (drawContent) Modifier.background(backgroundColor ?: Color.White) else Modifier)
        ) {
            if (drawContent) {
                header()
                content(bottomPaddingInPx)
            }
        }
    }
}
