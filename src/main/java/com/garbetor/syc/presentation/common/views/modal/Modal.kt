/*
 * Wraps modal content in a column headed by a right-aligned close icon, and lifts the whole column
 * above the on-screen keyboard. Keyboard and navigation bar heights come from the window insets in
 * LocalWindowInsets. Tapping the icon drops focus before calling onExit.
 */
package com.garbetor.syc.presentation.common.views.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.garbetor.syc.R

@Composable
fun BaseModal(
    onExit: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Both insets are pixel values, matching the integer units of IntOffset.
    val imeBottom = LocalWindowInsets.current.ime.bottom
    val navigationBarsBottom = LocalWindowInsets.current.navigationBars.bottom
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .offset {
                // The column is lifted only by the part of the keyboard above the navigation bar.
                // A 900px keyboard with a 120px bar gives y = -780. When the keyboard is hidden or
                // no taller than the bar, the column stays put.
                IntOffset(
                    x = 0,
                    y = if (imeBottom - navigationBarsBottom > 0) -imeBottom + navigationBarsBottom else 0
                )
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The icon has no content description, and indication = null turns off the press
            // ripple.
            Image(
                painterResource(R.drawable.icon_xmark_white),
                null,
                Modifier.size(18.dp).clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Focus is cleared with force before the caller closes the modal, so a focused
                    // field gives it up even if it would otherwise keep it.
                    focusManager.clearFocus(true)
                    onExit()
                }
            )
        }
        // The caller's content is laid out beneath the close row, inside the same lifted column.
        content()
    }
}
