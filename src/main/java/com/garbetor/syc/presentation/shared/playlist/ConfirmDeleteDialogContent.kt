/*
 * Draws the two buttons of the delete confirmation dialog side by side, centred, with labels read
 * from string resource ids so the caller picks the wording. Confirm is filled black with white
 * text, while Cancel is white with a black border, and each is 100.dp wide.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garbetor.syc.presentation.common.views.roundedTextButton

/** Confirm / Cancel button row of the delete confirmation dialog. */
internal class ConfirmDeleteDialogContent(
    private val confirmTextRes: Int,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val cancelTextRes: Int,
) {
    @Composable
    operator fun invoke() {

        // The 30.dp bottom padding keeps the buttons clear of the dialog's lower edge, and
        // vertical centring aligns the two buttons despite Cancel's border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            roundedTextButton(
                text = stringResource(confirmTextRes),
                width = 100.dp,
                textColor = Color.White,
                bgColor = Color.Black
            ) {
                // Confirm runs both callbacks, onConfirm first and then onCancel, so whatever
                // onCancel does also follows a confirmed delete. Swapping the two lines would run
                // onCancel before the confirm action.
                onConfirm()
                onCancel()
            }
            // The fixed 16.dp gap separates the buttons, while Arrangement.Center keeps the pair
            // centred as a unit.
            Spacer(Modifier.width(16.dp))
            roundedTextButton(
                text = stringResource(cancelTextRes),
                width = 100.dp,
                textColor = Color.Black,
                border = BorderStroke(1.dp, Color.Black),
                bgColor = Color.White
            ) {
                onCancel()
            }
        }
    }
}
