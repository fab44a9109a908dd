package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Moves the caret to the end of the field when it gains focus and resets it when focus leaves.
 */
internal class NameFieldFocusHandler(
    private val textState: MutableState<TextFieldValue>
) : Function1<FocusState, Unit> {

    /**
     * Runs on every focus change and always replaces the stored value.
     */
    override fun invoke(focusState: FocusState) {
        val currentValue = textState.value

        if (focusState.hasFocus) {
            // One past the end; TextFieldValue clamps it, so "ab" gives 3, stored as 2.
            val caret = currentValue.text.length + 1
            textState.value = currentValue.copy(
                selection = TextRange(start = caret, end = caret),
                composition = TextRange(start = caret, end = caret)
            )
        } else {
            // Only the selection resets; any composition range stays as it was.
            textState.value = currentValue.copy(selection = TextRange(0, 0))
        }
    }
}
