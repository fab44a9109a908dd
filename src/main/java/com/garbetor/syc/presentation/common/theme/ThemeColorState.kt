package com.garbetor.syc.presentation.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** A colour that animates between [onColor] and [offColor] as [on] changes. */
@Composable
fun themeColorState(on: Boolean, onColor: Color, offColor: Color): State<Color> =
    animateSwitchColor(on, onColor, offColor)
