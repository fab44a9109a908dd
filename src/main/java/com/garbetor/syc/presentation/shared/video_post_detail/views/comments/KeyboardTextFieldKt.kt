/*
 * Shows a comment text field in a white surface pinned to the bottom of the screen, which rises
 * with the soft keyboard and slides away when the field loses focus. KeyboardTextField reads the
 * window insets to raise the surface, and keeps a focus-driven offset in remembered state. Focus
 * changes on the text field set that offset, then call back to the caller. The
 * clearFocusOnKeyboardDismiss modifier watches keyboard visibility while the field is focused and
 * clears focus once the keyboard closes, which runs the field's unfocused branch and hides the
 * surface.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.garbetor.syc.R
import app.format.ScreenLayout

/**
 * The caller owns the text and the FocusRequester; requesting focus through it brings the surface
 * into view, and onFocusCaptured and onFocusReleased run after the offset has been updated.
 */
@Composable
fun KeyboardTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    placeholder: String = stringResource(R.string.comment_add_comment),
    contentFlags: Int = 2,
    value: String,
    onValueChange: (String) -> Unit,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    placeholderContent: (@Composable () -> Unit)? = null,
    onFocusCaptured: () -> Unit,
    onFocusReleased: () -> Unit
) {

    /**
     * Vertical offset in pixels: the available height while the field is unfocused
     * (moving it out of view), 0 while it is focused.
     */
    val focused = remember { mutableStateOf(0) }
    val density = LocalDensity.current

    // Fills the parent so the bottom-center alignment places the surface at the bottom edge, with
    // the caller's modifier applied after the fill.
    Box(
        Modifier
            .fillMaxSize()
            .then(modifier),
        contentAlignment = Alignment.BottomCenter
    ) {
        BoxWithConstraints(Modifier.wrapContentSize()) {
            val windowInsets = LocalWindowInsets.current

            // The part of the keyboard inset that lies above the navigation bar inset, in pixels.
            val bottomPadding =
                windowInsets.ime.bottom - windowInsets.navigationBars.bottom
            // The bottom inset converted to pixels here is added back as dp in the y offset, so
            // the two cancel and the net shift is minus bottomPadding. For example, at density 2
            // with a 56.dp inset and bottomPadding 800px, imeOffset is 912px (456.dp), and y is
            // 0.dp - 456.dp + 56.dp = -400.dp while focused.
            val imeOffset = with(density) { ScreenLayout.bottomInset.value.toPx() } + bottomPadding
            // In pixels, from the constraints; the unfocused branch stores it in focused, so the
            // surface is pushed down by the whole available height.
            val maxHeight = constraints.maxHeight

            /**
             * Move the sheet up by the ime height (when visible)
             */
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .offset(
                        x = 0.dp,
                        y = with(density) { focused.value.toDp() } +
                            (-with(density) { imeOffset.toDp() } + ScreenLayout.bottomInset.value)
                    ),
                color = Color.White,
                elevation = 24.dp
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Sits above the input row, inside the padded column.
                    leadingContent?.invoke()

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Drawn before the text field at the row's start, while placeholderContent
                        // is passed as the field's trailing icon.
                        trailingContent?.invoke()

                        // contentFlags is passed as maxLines, so the default of 2 lets the input
                        // grow to two lines.
                        TextField(
                            value = value,
                            onValueChange = { onValueChange(it) },
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .fillMaxWidth()
                                .clearFocusOnKeyboardDismiss()
                                .onFocusChanged { focusState ->
                                    if (!focusState.isFocused) {
                                        // The offset is set before the caller is notified.
                                        focused.value = maxHeight
                                        onFocusReleased()
                                    } else {
                                        // A zero focus offset leaves only the keyboard shift,
                                        // bringing the surface back into view.
                                        focused.value = 0
                                        onFocusCaptured()
                                    }
                                },
                            placeholder = {
                                Text(
                                    text = placeholder
                                )
                            },
                            trailingIcon = { placeholderContent?.invoke() },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            maxLines = contentFlags,
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color.White,
                                cursorColor = MaterialTheme.colors.primary,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Clear focus from this box and child composables when the keyboard is dismissed.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    // Per-element state held through composed, mirroring the last focus state seen by
    // onFocusEvent.
    var isFocused by remember { mutableStateOf(false) }
    // Keeps focus from being cleared right after focus is gained but before the keyboard has
    // opened, while imeIsVisible is still false.
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    // Insets and the focus manager are read only while focused, so keyboard changes while
    // unfocused start no effect.
    if (isFocused) {
        val imeIsVisible = LocalWindowInsets.current.ime.isVisible
        val focusManager = LocalFocusManager.current

        // Keyed on visibility, so it restarts on each show or hide. Gaining focus with the
        // keyboard hidden does nothing, opening the keyboard sets the flag, and closing it clears
        // focus.
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    // Acts only on real changes, and resets the flag on each new focus so that an earlier keyboard
    // opening does not count.
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
