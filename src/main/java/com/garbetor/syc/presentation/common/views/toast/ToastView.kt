/*
 * Shows the controller's current toast as a full-width bar at the bottom, sliding up into view and
 * back down as the state's visible flag changes. The animation timing and the toast content both
 * come from the controller's state flow.
 */
package com.garbetor.syc.presentation.common.views.toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garbetor.syc.presentation.shared.toast.ToastViewController

@Composable
fun ToastView(toastViewModel: ToastViewController) {
    val density = LocalDensity.current
    val toastState = toastViewModel.stateFlow.collectAsState()
    val toast = toastState.value.toast
    val show = toastViewModel.stateFlow.collectAsState().value.visible

    // Slides in from and out to below its own full height
    val enterAnimation =
        slideInVertically(
            animationSpec = tween(toastState.value.duration.toInt()),
            initialOffsetY = { fullHeight -> fullHeight },
        )
    // Exit uses the same state duration as enter, passed to tween as milliseconds after toInt.
    val exitAnimation =
        slideOutVertically(
            animationSpec = tween(toastState.value.duration.toInt()),
            targetOffsetY = { fullHeight -> fullHeight },
        )

    // The z-index of 10 draws the toast above sibling content with a lower z-index.
    AnimatedVisibility(
        show,
        modifier = Modifier.zIndex(10f),
        enter = enterAnimation,
        exit = exitAnimation,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // If the state is visible but has no toast, an empty box slides in.
            toast?.let {
                // Null format arguments become the text "null". With no action, both the action
                // text and the callback are passed as null.
                Toast(
                    it.id,
                    it.type,
                    it.action?.textRes,
                    it.formatArgs?.map { arg -> arg ?: "null" },
                    it.action?.onAction,
                )
            }
        }
    }
}
