/*
 * Three Compose text fields, each a rounded, bordered input with a placeholder, optional leading
 * and trailing slots and a red error line below. newTextFieldWithCounter is driven by the caller's
 * TextFieldValue, clamps both the shown value and each edit to an optional maxLength, shows a
 * length counter beside or below the input, and picks its border from error, focus and default
 * states. stringTextField keeps its own TextFieldValue, seeded once from a String, drops edits
 * that would pass maxLength, and passes only the text upward. compactTextField is a fixed-height
 * variant driven by the caller that also drops edits past maxLength and forwards the raw
 * FocusState. In all three a non-blank errorText both turns the border red and shows the error
 * line.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.ifElse
import app.format.AppLogger as Logger

/**
 * Controlled field: the caller must write each value passed to onValueChange back into value,
 * because the field shows value (clamped to maxLength) and not the edit itself.
 */
@Composable
fun newTextFieldWithCounter(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLines: Int = 1,
    height: Dp? = null,
    placeholder: String = "",
    borderWidth: Dp = 1.dp,
    title: String? = null,
    singleLine: Boolean = true,
    maxLength: Int? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    fontSize: TextUnit = 13.sp,
    errorText: String = "",
    contentDescription: String? = null,
    verticalPadding: Dp = 16.dp,
    onFocusEvent: ((FocusState) -> Unit)? = null,
    onFocusChanged: ((FocusState) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    keyboardActions: KeyboardActions = KeyboardActions(onAny = {}),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    placeholderFontWeight: FontWeight = FontWeight.Normal,
    cursorColor: Color = LocalSYColors.current.text,
    placeholderColor: Color = LocalSYColors.current.placeholder,
    borderColor: Color = LocalSYColors.current.border,
    backgroundColor: Color = LocalSYColors.current.background,
    showCounterBelow: Boolean = false
) {
    val colors = LocalSYColors.current
    // Set from onTextLayout to the line count of the latest text layout.
    val lineCount = remember { mutableStateOf(0) }
    // Written by the onFocusEvent handler below and read inside the derived border stroke, so a
    // focus change redraws the border.
    val isFocused = remember { mutableStateOf(false) }

    // The remember keys rebuild the derivedStateOf when errorText, borderWidth or borderColor
    // change; focus needs no key because isFocused is state read inside it. Error wins over focus,
    // and focus wins over the default stroke, so a focused field with an error still gets the 2dp
    // red border. Blank error text such as "  " counts as no error.
    val currentBorderColor = remember(errorText, borderWidth, borderColor) {
        derivedStateOf {
            if (errorText.isNotBlank()) {
                BorderStroke(2.dp, Color.Red)
            } else if (isFocused.value) {
                BorderStroke(2.dp, colors.accent)
            } else {
                BorderStroke(borderWidth, borderColor)
            }
        }
    }

    Column {
        // The title label is drawn above the field only when title is non-null.
        title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 2.dp,
                    top = 8.dp,
                    end = 2.dp,
                    bottom = 6.dp
                ),
                color = colors.label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = LocalSYTypography.current.fontFamily
            )
        }

        // The caller's modifier is chained after clip, background and border, so any padding it
        // adds falls inside the border.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor)
                .border(currentBorderColor.value, RoundedCornerShape(8.dp))
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading content takes up part of the start padding of the text field.
            var horizontalPadding = 18.dp
            // With leading content, a 10dp spacer comes before it and the text's horizontal
            // padding drops from 18dp to 8dp.
            if (leadingContent != null) {
                Spacer(Modifier.width(10.dp))
                leadingContent()
                horizontalPadding -= 10.dp
            }

            // weight(1f) gives the text field whatever width the leading content and the
            // counter/trailing row leave over.
            var textFieldModifier: Modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            // The caller's onFocusChanged is attached only when given, while the onFocusEvent
            // handler below is always attached because the border depends on it.
            if (onFocusChanged != null) {
                textFieldModifier = textFieldModifier.onFocusChanged(onFocusChanged)
            }
            // hasFocus is used, so the field counts as focused when it or a child holds focus; the
            // caller's onFocusEvent, if any, runs after the local flag is set.
            textFieldModifier = textFieldModifier.onFocusEvent { focusState ->
                isFocused.value = focusState.hasFocus
                onFocusEvent?.invoke(focusState)
            }
            // The semantics node is added only when a content description is given.
            if (contentDescription != null) {
                textFieldModifier = textFieldModifier.semantics {
                    this.contentDescription = contentDescription
                }
            }

            // Clamps the caller's value before display so the field never shows more than
            // maxLength characters, and coerces selection and composition so they stay inside the
            // shortened text. Example: maxLength 5, text "abcdefg" with cursor at 7 shows "abcde"
            // with cursor at 5.
            val limitedValue = if (maxLength == null) {
                value
            } else {
                value.copy(
                    text = value.text.take(maxLength),
                    selection = TextRange(
                        value.selection.start.coerceAtMost(maxLength),
                        value.selection.end.coerceAtMost(maxLength)
                    ),
                    composition = value.composition?.let {
                        TextRange(it.start.coerceAtMost(maxLength), it.end.coerceAtMost(maxLength))
                    }
                )
            }

            BasicTextField(
                value = limitedValue,
                onValueChange = {
                    var newValue = it
                    if (maxLength != null) {
                        // Only an overflow of two or more characters is truncated. Example:
                        // maxLength 10 and an edit producing 13 characters (3 over) is cut to its
                        // first 10, keeping the start of the pasted text.
                        if (it.text.length > maxLength && it.text.length - maxLength > 1) {
                            // More than one character over the limit, e.g. pasted text: cut it off.
                            Logger.log(
                                "SYCTextField",
                                "way over the limit buddy " + (it.text.length - maxLength)
                            )
                            // Selection and composition are coerced to maxLength so they cannot
                            // point past the truncated text.
                            newValue = it.copy(
                                text = it.text.take(maxLength),
                                selection = TextRange(
                                    it.selection.start.coerceAtMost(maxLength),
                                    it.selection.end.coerceAtMost(maxLength)
                                ),
                                composition = it.composition?.let { composition ->
                                    TextRange(
                                        composition.start.coerceAtMost(maxLength),
                                        composition.end.coerceAtMost(maxLength)
                                    )
                                }
                            )
                        } else {
                            // A single character over the limit keeps the previous value.
                            val source = if (it.text.length > maxLength) value else it
                            // At exactly one character over (for example 11 with maxLength 10),
                            // text, selection and composition come from the previous value, so the
                            // keystroke is rejected. At or under the limit the source is the edit
                            // itself and the coercions change nothing, since its ranges already
                            // fit within its text.
                            newValue = it.copy(
                                text = source.text,
                                selection = TextRange(
                                    source.selection.start.coerceAtMost(maxLength),
                                    source.selection.end.coerceAtMost(maxLength)
                                ),
                                composition = source.composition?.let { composition ->
                                    TextRange(
                                        composition.start.coerceAtMost(maxLength),
                                        composition.end.coerceAtMost(maxLength)
                                    )
                                }
                            )
                        }
                    }
                    onValueChange(newValue)
                },
                modifier = textFieldModifier,
                textStyle = LocalTextStyle.current.copy(
                    color = colors.text,
                    fontSize = fontSize,
                    fontFamily = LocalSYTypography.current.fontFamily
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                onTextLayout = { lineCount.value = it.lineCount },
                cursorBrush = SolidColor(cursorColor),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Box takes the fixed height only when one is given; ifElse receives
                        // height != null && !singleLine together with TopStart and CenterStart.
                        Box(
                            modifier = if (height != null) Modifier.height(height) else Modifier,
                            contentAlignment = ifElse(
                                height != null && !singleLine,
                                Alignment.TopStart,
                                Alignment.CenterStart
                            )
                        ) {
                            // The placeholder is emitted after innerTextField, so it draws on top
                            // of the empty input.
                            innerTextField()
                            // The check uses the caller's value; it is empty exactly when the
                            // clamped value is, so the choice matches what is shown.
                            if (value.text.isEmpty()) {
                                ResponsiveText(
                                    text = placeholder,
                                    fontWeight = placeholderFontWeight,
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                    color = placeholderColor,
                                    fontFamily = LocalSYFonts.current.primary
                                )
                            }
                        }
                    }
                }
            )

            // The inline counter appears only with a limit and when the below-field counter is
            // off. It counts value.text, not the clamped text, so a caller value of 25 characters
            // with maxLength 20 reads "25/20".
            Row {
                if (maxLength != null && !showCounterBelow) {
                    Box(modifier = Modifier.padding(horizontal = 10.dp)) {
                        Text(
                            text = "${value.text.length}/$maxLength",
                            color = colors.counter,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // The trailing content sits after the counter in the same row.
                if (trailingContent != null) {
                    Box(modifier = Modifier.padding(horizontal = 10.dp)) {
                        trailingContent()
                    }
                }
            }
        }

        // The below-field counter appears only with a limit and when showCounterBelow is on.
        if (showCounterBelow && maxLength != null) {
            // BottomEnd places the counter at the right edge under the field.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                Text(
                    text = "${value.text.length}/$maxLength",
                    color = colors.counter,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // This gap is always present, whether or not an error is shown.
        Spacer(Modifier.height(8.dp))

        // Uses the same non-blank test as the border, so the red line and the red stroke appear
        // together.
        AnimatedVisibility(visible = errorText.isNotBlank()) {
            Text(
                text = errorText,
                modifier = Modifier.padding(horizontal = 0.dp),
                color = Color.Red,
                fontSize = 12.sp,
                fontFamily = LocalSYFonts.current.secondary
            )
        }
    }
}

/**
 * Takes and reports a plain String but keeps its own TextFieldValue for cursor and selection.
 */
@Composable
fun stringTextField(
    modifier: Modifier = Modifier,
    value: String,
    selectAll: Boolean = false,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    maxLines: Int = 1,
    focusRequester: FocusRequester = FocusRequester(),
    placeholder: String = "",
    borderColor: Color = colorResource(R.color.text_field_border),
    focusedBorderColor: Color = colorResource(R.color.text_field_border),
    cornerRadius: Dp = 50.dp,
    textStyle: TextStyle = TextStyle(fontSize = 13.sp, fontFamily = LocalSYFonts.current.secondary),
    singleLine: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(onAny = {}),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorText: String = "",
    minHeight: Dp = 38.dp,
    maxHeight: Dp = 38.dp,
    selectionColor: Color = Color.Black,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    val isFocused = remember { mutableStateOf(false) }
    // The border color animates to red when errorText is non-blank, else to focusedBorderColor
    // while focused, else to borderColor. errorText cannot be null here, so isNullOrBlank acts as
    // isBlank.
    val borderColorState = animateColorAsState(
        if (!errorText.isNullOrBlank()) {
            Color.Red
        } else if (isFocused.value) {
            focusedBorderColor
        } else {
            borderColor
        }
    )
    // Text fades to the theme's disabled color when enabled is false and back to black otherwise.
    val textColor = animateColorAsState(
        if (!enabled) LocalSYColors.current.disabled else Color.Black
    )
    // The selection handle uses selectionColor and the highlight uses the same color at 15% alpha;
    // the cursor below also uses selectionColor.
    val selectionColors = TextSelectionColors(
        handleColor = selectionColor,
        backgroundColor = selectionColor.copy(alpha = 0.15f)
    )

    // Remembered with no keys, so value and selectAll are read only on the first composition;
    // later changes to the value parameter do not reach the field. Example: value "abc" gives
    // selection (0, 3) with selectAll, or a cursor at (3, 3) without it.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = if (selectAll) {
                    TextRange(0, value.length)
                } else {
                    TextRange(value.length, value.length)
                }
            )
        )
    }

    // The border is drawn with cornerRadius around the Surface, and the caller's modifier follows
    // it.
    Surface(
        modifier = Modifier
            .border(BorderStroke(1.dp, borderColorState.value), RoundedCornerShape(cornerRadius))
            .then(modifier)
    ) {
        // Lets BasicTextField pick up the custom selection colors.
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            // With the default min and max both at 38dp the row has a fixed 38dp height.
            Row(
                modifier = Modifier
                    .heightIn(min = minHeight, max = maxHeight)
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leadingContent?.invoke()

                BasicTextField(
                    value = textFieldValue.value,
                    onValueChange = {
                        if (it.text.length <= maxLength) {
                            textFieldValue.value = it
                            onValueChange(it.text)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            // isFocused (not hasFocus) drives the border color and is passed to
                            // the caller as a Boolean.
                            isFocused.value = it.isFocused
                            onFocusChanged?.invoke(it.isFocused)
                        },
                    enabled = enabled,
                    textStyle = textStyle.copy(color = textColor.value),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(selectionColor),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // Emptiness is read from the local state, which is what the field
                            // shows.
                            if (textFieldValue.value.text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    style = textStyle,
                                    color = LocalSYColors.current.placeholder
                                )
                            }
                            // Emitted after the placeholder, so the input draws above it.
                            innerTextField()
                        }
                    }
                )

                trailingContent?.invoke()
            }
        }
    }

    // The error line fades in below the Surface, outside its border.
    AnimatedVisibility(
        visible = errorText.isNotBlank() && errorText.isNotEmpty(),
        enter = fadeIn()
    ) {
        Text(
            text = errorText,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 12.sp,
            fontFamily = LocalSYFonts.current.secondary,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Controlled variant: the field shows only the caller's value, so text changes only when the
 * caller writes back what onValueChange reports.
 */
@Composable
fun compactTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    maxLines: Int = 1,
    focusRequester: FocusRequester = FocusRequester(),
    placeholder: String = "",
    borderColor: Color = colorResource(R.color.text_field_border),
    textStyle: TextStyle = TextStyle(fontSize = 13.sp, fontFamily = LocalSYFonts.current.secondary),
    singleLine: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(onAny = {}),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorText: String = "",
    selectionColor: Color = Color.Black,
    onFocusChanged: ((FocusState) -> Unit)? = null
) {
    // The border animates only between red for non-blank errorText and borderColor; focus does not
    // change it.
    val borderColorState = animateColorAsState(
        if (!errorText.isNullOrBlank()) Color.Red else borderColor
    )
    val textColor = animateColorAsState(
        if (!enabled) LocalSYColors.current.disabled else Color.Black
    )
    val selectionColors = TextSelectionColors(
        handleColor = selectionColor,
        backgroundColor = selectionColor.copy(alpha = 0.15f)
    )

    // The Surface is fixed at 38dp height with a 50dp corner radius on the border, and the
    // caller's modifier is applied after both.
    Surface(
        modifier = Modifier
            .height(38.dp)
            .border(BorderStroke(1.dp, borderColorState.value), RoundedCornerShape(50.dp))
            .then(modifier)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading and trailing content are inside the provider too, but they sit directly in
            // the Row, as the provider adds no layout of its own.
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                leadingContent?.invoke()

                BasicTextField(
                    value = value,
                    onValueChange = {
                        if (it.text.length <= maxLength) {
                            onValueChange(it)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            // The full FocusState is forwarded; this field keeps no focus state of
                            // its own.
                            onFocusChanged?.invoke(it)
                        },
                    enabled = enabled,
                    textStyle = textStyle.copy(color = textColor.value),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(selectionColor),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder shows while the caller's value text is empty and
                            // draws below the input, which is emitted after it.
                            if (value.text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    style = textStyle,
                                    color = LocalSYColors.current.placeholder
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                trailingContent?.invoke()
            }
        }
    }

    // Same fade-in error line as in stringTextField, shown whenever errorText is non-blank.
    AnimatedVisibility(
        visible = errorText.isNotBlank() && errorText.isNotEmpty(),
        enter = fadeIn()
    ) {
        Text(
            text = errorText,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth(),
            color = Color.Red,
            fontSize = 12.sp,
            fontFamily = LocalSYFonts.current.secondary,
            textAlign = TextAlign.Start
        )
    }
}
