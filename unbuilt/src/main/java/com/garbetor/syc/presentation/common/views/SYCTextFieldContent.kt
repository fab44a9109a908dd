/*
 * Renders a single text field with optional leading and trailing content and a placeholder, and
 * caps the text at `maxLength`. `invoke` first builds a modifier chain for height and focus, then
 * wraps `onValueChange` so each edit is truncated, and finally hands everything to
 * `BasicTextField` with a custom decoration box. `valueState` is both read to display the field
 * and written after each edit. Focus events write `focusState` before notifying `onFocusChange`.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

// MARK: - Content
private class SYCTextFieldContent(
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val focusState: MutableState<Boolean>,
    private val onFocusChange: ((Boolean) -> Unit)?,
    private val enabled: Boolean,
    private val textStyle: TextStyle,
    private val textColorState: State<Color>,
    private val cursorColor: Color,
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val visualTransformation: VisualTransformation,
    private val height: Dp?,
    private val minHeight: Dp?,
    private val trailingContent: (@Composable () -> Unit)?,
    private val leadingContent: (@Composable () -> Unit)?,
    private val text: String,
    private val placeholder: String
) {

    /**
     * Must run inside composition, because the `remember` calls cache the focus handler and the
     * length-limiting handler until their keys change.
     */
    @Composable
    operator fun invoke() {
        val modifier = this.modifier
        // The height and focus modifiers are appended after the caller's modifier, so they are
        // applied after anything the caller already set.
        var finalModifier = modifier

        // A fixed height takes precedence over a minimum height
        height?.let {
            // The lambda returns `Unit`, which is non-null, so the elvis branch is skipped. For
            // example, `height = 48.dp` with `minHeight = 56.dp` yields only `height(48.dp)`.
            finalModifier = finalModifier.height(it)
        } ?: minHeight?.let {
            // This branch runs only when `height` is null. If both values are null, no height
            // constraint is added.
            finalModifier = finalModifier.heightIn(min = it)
        }

        // Focus handling
        finalModifier = finalModifier
            .focusRequester(focusRequester)
            .onFocusEvent(
                remember<(FocusState) -> Unit>(focusState, onFocusChange) {
                    { state ->
                        focusState.value = state.hasFocus
                        // `focusState` is updated before the callback runs, so code reading it
                        // inside `onFocusChange` already sees the new value.
                        onFocusChange?.invoke(state.hasFocus)
                    }
                }
            )

        // Reading `.value` during composition subscribes this composable to `valueState`. Any
        // write to it, including the one in the edit handler, redraws the field.
        val value = valueState.value
        // A disabled field is passed as `readOnly`, so it blocks edits but can still take focus.
        val isReadOnly = !enabled
        // The color from `textColorState` replaces whatever color the caller's `textStyle`
        // carries.
        val textStyle = this.textStyle.copy(color = textColorState.value)

        val cursorBrush = SolidColor(cursorColor)

        // Handle max length
        val onValueChangeWithMaxLength = remember(maxLength, onValueChange, valueState) {
            { newValue: TextFieldValue ->
                val trimmedValue = if (newValue.text.length > maxLength) {
                    // Over-long input is truncated rather than rejected. For example, with
                    // `maxLength = 5`, pasting to get "abcdefg" with the cursor at 7 becomes
                    // "abcde" with the selection at (5, 5).
                    newValue.copy(
                        text = newValue.text.take(maxLength),
                        selection = TextRange(
                            if (newValue.selection.start > maxLength) maxLength else newValue.selection.start,
                            if (newValue.selection.end > maxLength) maxLength else newValue.selection.end
                        )
                    )
                } else {
                    // Edits within the limit pass through unchanged, including their selection and
                    // composition.
                    newValue
                }

                // The caller receives only the string, and it does so before `valueState` changes,
                // so `valueState` still holds the previous value during this callback.
                onValueChange.invoke(trimmedValue.text)
                // Without this write, the field would keep showing the old value at the next
                // composition, because `value` is read from `valueState`.
                valueState.value = trimmedValue
            }
        }

        BasicTextField(
            value = value,
            onValueChange = onValueChangeWithMaxLength,
            modifier = finalModifier,
            readOnly = isReadOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Leading content and the text area share this row. The trailing content is
                    // placed in the outer `Box` instead, so it overlays the row's right end rather
                    // than taking width from it.
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Leading content
                        leadingContent?.let { leading ->
                            Row(
                                modifier = Modifier.padding(end = 8.dp)
                            ) {
                                leading()
                            }
                        }

                        // Text field content
                        Box(
                            modifier = Modifier.padding(horizontal = 18.dp)
                        ) {
                            // The placeholder depends on the constructor's `text`, not on
                            // `valueState`. It is drawn before `innerTextField`, so the typed text
                            // draws over it.
                            if (text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = Color.Gray,
                                    fontSize = 15.sp,
                                    fontFamily = LocalSYFonts.current.regular
                                )
                            }
                            // `BasicTextField` expects `innerTextField` to be called exactly once
                            // inside the decoration box.
                            innerTextField()
                        }
                    }

                    // Trailing content
                    trailingContent?.let { trailing ->
                        Row(
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {
                            // Aligned to `CenterEnd` of the outer `Box`, so it is vertically
                            // centered at the right edge.
                            trailing()
                        }
                    }
                }
            }
        )
    }
}
