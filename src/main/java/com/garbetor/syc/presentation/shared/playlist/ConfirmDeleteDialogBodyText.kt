/*
 * Renders the delete confirmation dialog's body message, fixed at construction, centred across the
 * full width with 16.dp of padding on each side.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class ConfirmDeleteDialogBodyText(
    private val text: String,
) {
    @Composable
    operator fun invoke() {

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
    }
}
