/*
 * Draws a labelled one-line input as a Column: an optional label, the field from
 * SYCTextFieldContent, a divider underline and an optional message line. One derived message
 * decides both the underline colour and the message text, and both value callbacks are run from
 * the single change handler passed to the field.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/**
 * The app's one-line text field: an optional label above, the field (SYCTextFieldContent) over an
 * underline, and one message line below. The message is errorMessage, else supportingText, else
 * counterText; a non-blank errorMessage or supportingText is drawn in errorColor and also colours
 * the underline. onValueChanged, when given, is called after onValueChange with the same value.
 * A read-only field keeps focus and selection but ignores edits.
 */
@Composable
fun SYCTextField(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    onValueChange: (TextFieldValue) -> Unit = {},
    onValueChanged: ((TextFieldValue) -> Unit)? = null,
    label: String? = null,
    placeholder: String = "",
    readOnly: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    cursorColor: Color = LocalSYColors.current.accent,
    errorMessage: String = "",
    supportingText: String = "",
    counterText: String = "",
    errorColor: Color = LocalSYColors.current.error,
    onFocusChanged: (Boolean) -> Unit = {},
) {
    val colors = LocalSYColors.current
    val fonts = LocalSYFonts.current
    // errorMessage takes precedence over supportingText. For example, with errorMessage "" and
    // supportingText "Too short", message is "Too short" and isError is true. This means
    // supporting text is always shown as an error.
    val message = errorMessage.ifBlank { supportingText }
    val isError = message.isNotBlank()
    // The same State object is passed to SYCTextFieldContent on every composition. Its value is
    // reset to the theme's text colour each time, so it follows theme changes.
    val textColorState = remember { mutableStateOf(colors.text) }
    textColorState.value = colors.text

    Column(modifier = modifier) {
        // Only null or empty labels are hidden; a label made of spaces still takes up a row.
        if (!label.isNullOrEmpty()) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 2.dp, top = 8.dp, end = 2.dp, bottom = 6.dp),
                color = colors.secondaryText,
                fontSize = 14.sp,
                fontFamily = fonts.primary,
            )
        }
        // The value returned by SYCTextFieldContent(...) is itself invoked to draw the field.
        // Focus events are reduced to their isFocused flag before reaching onFocusChanged, and
        // readOnly is passed on as editable = false.
        SYCTextFieldContent(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            focusRequester = focusRequester,
            onFocusChanged = { onFocusChanged(it.isFocused) },
            editable = !readOnly,
            textStyle = TextStyle(fontSize = 15.sp, fontFamily = fonts.primary),
            textColorState = textColorState,
            cursorColor = cursorColor,
            fieldValue = value,
            valueChangedFlags = 0,
            onValueChange = {
                onValueChange(it)
                onValueChanged?.invoke(it)
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            trailingIcon = trailingIcon,
            leadingIcon = leadingIcon,
            placeholder = placeholder,
        )()
        // The underline turns errorColor whenever message is non-blank, even when only
        // supportingText is set.
        Divider(color = if (isError) errorColor else colors.divider, thickness = 1.dp)
        // counterText is shown only when both messages are blank, and then isError is false, so
        // the counter uses secondaryText. The line is fixed at 18 dp tall.
        val bottomText = message.ifBlank { counterText }
        if (bottomText.isNotBlank()) {
            Text(
                text = bottomText,
                modifier = Modifier.padding(top = 4.dp).height(18.dp),
                color = if (isError) errorColor else colors.secondaryText,
                fontSize = 12.sp,
                fontFamily = fonts.primary,
            )
        }
    }
}
