/*
 * Opens a bottom sheet through the modal controller that offers one option, deleting the playlist.
 * The sheet body is a composable lambda given to modalController.show, which builds a dismiss
 * callback and a delete callback. Both callbacks are held with remember, so recomposition reuses
 * them unless their keys change. The delete work is left entirely to deleteFromMoreSheet, which
 * receives every dependency of this class, so this class only assembles the sheet.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.ModalViewController

internal class OpenMoreSheetAction(
    private val modalController: ModalViewController,
    private val flags: Int,
    private val contentSlot: MutableState<(@Composable () -> Unit)?>,
    private val detailController: PlayListDetailController,
    private val viewModel: PlayListsViewModel,
    private val onDeleteClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        modalController.show {
            // Keyed on modalController alone, so the dismiss callback is rebuilt only if a
            // different controller is passed.
            val onDismiss =
                remember(modalController) { dismissSheetAction(modalController) }

            BottomSheet(
                modifier = Modifier.padding(8.dp).heightIn(max = 600.dp),
                onDismissRequest = onDismiss,
                shape = RoundedCornerShape(8.dp)
            ){
                // flags is not among the keys, but as a constructor value it cannot change for
                // this instance.
                val onDelete =
                    remember(
                        modalController,
                        contentSlot,
                        detailController,
                        viewModel,
                        onDeleteClick,
                    ) {
                        deleteFromMoreSheet(
                            modalController = modalController,
                            contentSlot = contentSlot,
                            detailController = detailController,
                            flags = flags,
                            viewModel = viewModel,
                            onDeleteClick = onDeleteClick,
                        )
                    }

                // The delete entry reuses SortItem as a plain clickable row, never shown as
                // selected.
                SortItem(
                    onClick = onDelete,
                    isSelected = false,
                    title = stringResource(R.string.delete_playlist),
                    icon = Icons.Outlined.Delete,
                    iconSize = 22,
                )
            }
        }
    }
}
