/*
 * Draws a shadow strip as a box filled with a vertical gradient that runs from translucent black
 * at the top to transparent at the bottom. By default it is full width and 6dp tall.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Shadow(modifier: Modifier = Modifier.fillMaxWidth().height(6.dp), elevation: Float = 0.1f) {
    Box(
        modifier = modifier
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = elevation), // Shadow color with transparency
                        Color.Transparent // Bottom part of the shadow
                    ),
                    start = Offset.Zero, // Start from top-left
                    end = Offset(0f, Float.POSITIVE_INFINITY) // End at bottom-left
                )
            )
    )
}
