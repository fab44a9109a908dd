package com.garbetor.syc.presentation.common.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The colour of a switch part, animated over 150 ms between checkedColor (checked) and
 * uncheckedColor whenever checked changes.
 */
@Composable
fun animateSwitchColor(checked: Boolean, checkedColor: Color, uncheckedColor: Color): State<Color> =
    animateColorAsState(
        targetValue = if (checked) checkedColor else uncheckedColor,
        animationSpec = tween(durationMillis = 150),
        label = "switchColor",
    )
