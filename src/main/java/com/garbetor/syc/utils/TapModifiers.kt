package com.garbetor.syc.utils

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls onTap on a tap on this element that no child consumes, for example to clear the focus of
 * a text field (and so close the keyboard) when the user taps beside it.
 */
fun Modifier.clearFocusOnTap(onTap: () -> Unit): Modifier = tapListener(onTap)

/**
 * Calls onTap on a tap on this element outside its children that handle taps themselves, such as
 * the backdrop around a dialog.
 */
fun Modifier.onOutsideTap(onTap: () -> Unit): Modifier = tapListener(onTap)

private fun Modifier.tapListener(onTap: () -> Unit): Modifier = composed {
    val currentOnTap by rememberUpdatedState(onTap)
    pointerInput(Unit) {
        detectTapGestures(onTap = { currentOnTap() })
    }
}
