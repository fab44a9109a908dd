package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Moves the caret to the end of the field when it gains focus, resets it when focus leaves,
 * and scrolls the field into view once it is focused.
 */
internal class ProfileFieldFocusHandler(
    private val scope: CoroutineScope,
    private val textValueState: MutableState<TextFieldValue>,
    private val scrollState: ScrollState,
    private val scrollOffsetState: MutableState<Float>
) : Function1<FocusState, Unit> {

    /**
     * Runs on every focus change, gaining or losing, and writes a new TextFieldValue each time.
     */
    override fun invoke(focusState: FocusState) {
        val currentValue = textValueState.value

        if (focusState.hasFocus) {
            // One past the end; TextFieldValue clamps the range to the text, so "abc" gives 4,
            // stored as 3.
            val caret = currentValue.text.length + 1
            textValueState.value = currentValue.copy(
                selection = TextRange(start = caret, end = caret),
                composition = TextRange(start = caret, end = caret)
            )
        } else {
            textValueState.value = currentValue.copy(selection = TextRange(0, 0))
        }

        // isFocused, not hasFocus: scroll only when this field itself holds focus, not a child.
        if (focusState.isFocused) {
            scope.launch {
                // The offset is read after the 300 ms wait, so a layout update during the wait is
                // used.
                delay(300)
                scrollState.animateScrollTo(scrollOffsetState.value.toInt())
            }
        }
    }
}
