package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

/**
 * A black layer that fades in to dimAlpha over dimDuration ms while isDim and out again after.
 * offset, from 0 to 1, is how far the panel over it has been dragged away: the dimming lightens in
 * step, so at 0.5 half of it is left.
 */
@Composable
fun BlackBackdrop(
    modifier: Modifier = Modifier,
    isDim: Boolean,
    dimDuration: Int = 300,
    offset: Float = 0f,
    dimAlpha: Float = 0.5f,
) {
    val alpha by animateFloatAsState(
        targetValue = if (isDim) dimAlpha else 0f,
        animationSpec = tween(durationMillis = dimDuration),
        label = "BlackBackdrop",
    )
    val shown = alpha * (1f - offset.coerceIn(0f, 1f))
    if (shown > 0f) {
        Box(
            modifier = modifier
                .graphicsLayer { this.alpha = shown }
                .background(Color.Black),
        )
    }
}
