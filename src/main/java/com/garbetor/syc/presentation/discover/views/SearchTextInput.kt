/*
 * Renders a single-line search field whose text is owned by the caller, who passes in the current
 * value and gets edits back through onValueChange. Back, clear and search actions are passed
 * straight to the caller's callbacks. The text sits in a horizontally scrolling row, and one
 * ScrollState is shared between the effect that scrolls to the end and the decoration that
 * displays the text. Focus is tracked in two ways: the interaction source drives the underline and
 * the auto-scroll, while onFocusEvent reports focus to the caller.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.format.AppLogger

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

@Composable
fun SearchTextInput(
    textState: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,

    onClear: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onDone: () -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
    onBack: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
) {
    // This runs on every recomposition of the field, so it logs once per text edit and once per
    // focus change.
    AppLogger.logDebug("SearchTextInput", "recomposition")
    // Remembered so the focus state and the text field share one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val scrollState = rememberScrollState()

    // It turns true when the inner text field gains focus.
    val focused by interactionSource.collectIsFocusedAsState()

    // keep the end of the text visible while typing or when focus changes
    LaunchedEffect(
        focused,
        textState.text
    ) {
        // maxValue is the full scroll range, so this scrolls to the right edge of the text.
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // The focus requester and focus listener are placed before the caller's modifier, which is
    // chained after them.
    val modifier = Modifier
        .focusRequester(focusRequester)
        .onFocusEvent {
            // hasFocus is also true when a child holds focus, and this fires on every focus event,
            // so the same value can be reported more than once.
            onFocusChanged(it.hasFocus)
        }
        .then(modifier)

    val textStyle = TextStyle(
        color = LocalSYColors.current.primaryText,
        fontSize = 18.sp,
        fontFamily = LocalSYFonts.current.regular
    )

    // Every edit goes to the caller; the field shows only what comes back in textState.
    BasicTextField(
        value = textState,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
           onSearch = {
                onSearch(textState.text)
           },
        ),
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = {
            // we need to design text field appearance
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The back button and the text area are grouped at the start, while the clear
                // button is aligned separately to the end of the same Box.
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description, so screen readers get no label for it.
                    IconButton(
                        onClick = onBack,
                        content = {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    )

                    // This takes 80% of the width left after the back button, which leaves room
                    // for the clear button at the end.
                    Box(modifier = Modifier.fillMaxWidth(0.8f)) {
                        // isBlank treats whitespace as empty, so for text "  " the hint shows
                        // while the clear button below still appears.
                        if (textState.text.isBlank()) {
                            Text(
                                text = stringResource(R.string.discover_search),
                                color = LocalSYColors.current.hintText,
                                fontSize = 18.sp,
                                fontFamily = LocalSYFonts.current.regular
                            )
                        }

                        // it() is the actual editable text, placed in the scrollable row that the
                        // LaunchedEffect scrolls.
                        Row(
                            modifier = Modifier.horizontalScroll(scrollState),
                            content = {
                                it()
                            }
                        )
                    }
                }

                // The clear button only calls onClear; the caller must reset textState itself.
                if (textState.text.isNotEmpty()) {
                    IconButton(
                        onClick = onClear,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        content = {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    )
                }

                // The 1.8 dp underline is drawn only while the field is focused.
                if (interactionSource.collectIsFocusedAsState().value) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.8.dp)
                            .background(Color(0xFFEAEAEB))
                            .align(Alignment.BottomCenter)
                    )
                }
            }
        },
    )
}
