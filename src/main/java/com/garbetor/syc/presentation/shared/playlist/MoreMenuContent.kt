/*
 * Renders a bottom sheet with one action, deleting this playlist. Choosing it closes the sheet,
 * then hands a confirmation dialog to the shared state slot, which is shown wherever that slot is
 * rendered. Cancelling empties the slot; confirming passes this controller to the view model's
 * delete.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.ModalViewController
import androidx.compose.foundation.layout.padding

/**
 * Implements a composable function type so an instance can be passed directly as composable
 * content.
 */
internal class MoreMenuContent(val modal: ModalViewController, val state: MutableState<(@Composable () -> Unit)?>, val controller: PlayListDetailController, val viewModel: PlayListsViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BottomSheet(
            modal::discardNonSuspend,
            Modifier.padding(8.dp).heightIn(max = 600.dp),
            RoundedCornerShape(8.dp)
        ) {
            SortItem(
                {
                    modal.discardNonSuspend()
                    // The dialog reads the playlist name when it composes, from the controller's
                    // current detail state.
                    state.value = {
                        ConfirmDeleteDialog(
                            controller.playlistDetailState.playlist.playlistName, {
                                // Setting null removes the dialog from the slot.
                                state.value = null
                            }
                        ) {
                            viewModel.delete(controller, null)
                        }
                    }
                }, false,
                stringResource(R.string.delete_playlist),
                painter = Icons.Outlined.Delete,
                iconSize = 22f
            )
        }
    }
}
