package com.garbetor.syc.utils

import androidx.compose.foundation.clickable
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** The app's click modifier: onClick on a tap while enabled; no ripple by default, showRipple or bounded show one bounded to the element. */
fun Modifier.customClickable(
    showRipple: Boolean = false,
    bounded: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        enabled = enabled,
        interactionSource = null,
        indication = if (showRipple || bounded) ripple(bounded = true) else null,
        onClick = onClick,
    )
}
