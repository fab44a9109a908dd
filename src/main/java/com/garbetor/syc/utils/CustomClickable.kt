package com.garbetor.syc.utils

import androidx.compose.foundation.clickable
import androidx.compose.material.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * The app's click modifier: onClick on a tap while enabled, at most once per intervalMillis (a
 * second tap 100 ms after the first is dropped, so a double tap does not pop two screens). No
 * ripple by default; showRipple or bounded show one, bounded to the element.
 */
fun Modifier.customClickable(
    enabled: Boolean = true,
    showRipple: Boolean = false,
    bounded: Boolean = false,
    onClickLabel: String? = null,
    role: Role? = null,
    intervalMillis: Long = 300L,
    onClick: () -> Unit,
): Modifier = composed {
    val currentOnClick by rememberUpdatedState(onClick)
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable(
        interactionSource = null,
        indication = if (showRipple || bounded) ripple(bounded = true) else null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
    ) {
        val now = System.currentTimeMillis()
        if (now - lastClick.longValue >= intervalMillis) {
            lastClick.longValue = now
            currentOnClick()
        }
    }
}
