package com.garbetor.syc.presentation.common.views

import androidx.compose.ui.text.input.TextFieldValue

private class SYCTextFieldMaxLengthFilter(
    private val maxLength: Int,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val previousValue: TextFieldValue
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // Keeps the edit only while the text is no longer than maxLength; otherwise previousValue is
        // re-emitted and the edit is dropped.
        val newValue = if (value.text.length <= maxLength) value else previousValue
        onValueChange.invoke(newValue)
    }
}
