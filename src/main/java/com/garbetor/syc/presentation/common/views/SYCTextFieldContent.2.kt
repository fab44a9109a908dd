/*
 * Draws a styled text field from settings held in the constructor, so a caller builds the object
 * once and then calls it like a composable function. The `invoke` operator passes these settings
 * to `BasicTextField`, and its decoration box lays out an optional leading icon, a placeholder
 * behind the input area and an optional trailing icon. The field shows `fieldValue` exactly as
 * passed, so edits appear only after the caller's `onValueChange` stores the new value and
 * supplies it back.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.presentation.common.theme.LocalSYTheme

/**
 * `valueChangedFlags` is read only as a `remember` key, so changing it makes a new change lambda
 * without touching the displayed value.
 */
class SYCTextFieldContent(
    val modifier: Modifier,
    val focusRequester: FocusRequester,
    val onFocusChanged: (FocusState) -> Unit,
    val editable: Boolean,
    val textStyle: TextStyle,
    val textColorState: State<Color>,
    val cursorColor: Color,
    val fieldValue: TextFieldValue,
    val valueChangedFlags: Int,
    val onValueChange: (TextFieldValue) -> Unit,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val visualTransformation: VisualTransformation,
    val trailingIcon: (@Composable () -> Unit)?,
    val leadingIcon: (@Composable () -> Unit)?,
    val placeholder: String,
    ) {

    /**
     * Being an `operator`, an instance `c` is drawn by writing `c()` inside any composable.
     */
    @Composable
    operator fun invoke() {
        // The change lambda is remembered on the flags, callback and current value, so it is
        // rebuilt after each edit. `widthIn` keeps the field at least 100dp wide with no upper
        // limit. `readOnly` is the inverse of `editable`. Reading `textColorState.value` here
        // means a colour change recomposes the field.
        BasicTextField(
            // Pass value and create a lambda to handle value changes.
            value = fieldValue,
            onValueChange = remember(valueChangedFlags, onValueChange, fieldValue) { { onValueChange(it) } },
            modifier = modifier.focusRequester(focusRequester).widthIn(100.dp, Dp.Infinity).onFocusChanged(remember(onFocusChanged) { onFocusChanged }),
            readOnly = !editable,
            textStyle = textStyle.copy(color = textColorState.value),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = {
                    innerTextField ->
                Box(
                    Modifier.fillMaxWidth(),
                ) {
                    // The row holds the leading icon and the input area. The trailing icon is
                    // placed separately by the outer `Box`, over the row's end edge.
                    Row(
                        Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // An 8dp end padding separates the leading icon from the text.
                        if (leadingIcon != null) {
                            Row(
                                Modifier.padding(end = 8.dp)
                            ) {
                                leadingIcon.invoke()
                            }
                        }
                        Box(
                            Modifier.fillMaxWidth(),
                        ) {
                            // `isBlank` also treats whitespace-only text such as "  " as empty, so
                            // the placeholder still shows.
                            if (fieldValue.text.isBlank()) {
                                Text(
                                    text = placeholder,
                                    color = Color.LightGray,
                                    fontSize = 15.sp,
                                    fontFamily = LocalSYTheme.current.fontFamily,
                                )
                            }
                            // Calling `innerTextField` after the placeholder stacks the editable
                            // text on top of it in the same `Box`.
                            innerTextField()
                        }
                    }
                    // The trailing icon is aligned to the vertical centre of the end edge.
                    if (trailingIcon != null) {
                        Row(Modifier.align(Alignment.CenterEnd)) {
                            trailingIcon.invoke()
                        }
                    }
                }
            }
        )
    }

}
