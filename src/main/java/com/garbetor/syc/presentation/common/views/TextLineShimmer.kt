package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** One shimmering line of placeholder text: [lineHeight] dp tall, inset by [horizontalPadding], [widthFraction] of the width. */
@Composable
fun TextLineShimmer(lineHeight: Int, horizontalPadding: Dp, widthFraction: Float = 1f) =
    Shimmer(width = lineHeight.toFloat(), height = horizontalPadding.value, radius = widthFraction)
