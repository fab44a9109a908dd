/*
 * Draws a labelled OutlinedButton whose fill, text and border colors all come from the caller,
 * with a fixed 1 dp border and a single Text label.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A text button with a filled background and a border, as the player's dialogs draw it. */
@Composable
internal fun SYCTextButton(
    label: String,
    action: () -> Unit,
    enabled: Boolean,
    textColor: Color,
    backgroundColor: Color,
    borderColor: Color,
) {
    // Only the background and content colors are passed, so a disabled button uses Material's
    // default disabled content color instead of textColor.
    OutlinedButton(
        onClick = action,
        enabled = enabled,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = textColor),
    ) {
        Text(label)
    }
}
