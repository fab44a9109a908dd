/*
 * Provides loading placeholders that are boxes with a shimmer highlight. Both composables pass
 * true for visibility, so the placeholder always shows.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun CustomShimmer(modifier: Modifier = Modifier) {
    // Takes all size and layout from the caller's modifier.
    Box(modifier = modifier.placeholder(
        true,
        highlight = PlaceholderHighlight.shimmer()
    ))
}

@Composable
fun Shimmer(width: Float = 42f, height: Float = 16f, radius: Float = 1f) {
    // The parameters map as follows: radius sets the fraction of width to fill, width sets the
    // height in dp, and height sets the horizontal padding in dp. The defaults therefore give a
    // full-width bar 42dp tall, inset 16dp on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth(radius)
            .height(width.dp)
            .padding(horizontal = height.dp)
            .placeholder(
                true,
                highlight = PlaceholderHighlight.shimmer()
            )
    )
}
