/*
 * Renders the confirmation dialog for deleting the current playlist. The message names the
 * playlist read from the detail controller's state. Cancel clears the shared content state, while
 * confirm hands off to DeletePlaylistAction, which clears the same state and then asks the view
 * model to delete.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R

internal class DeleteConfirmContent(
    private val detailController: PlayListDetailController,
    private val contentState: MutableState<((Composer, Int) -> Unit)?>,
    private val playListsViewModel: PlayListsViewModel,
    private val callback: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val title = stringResource(id = R.string.delete_playlist)
        val subtitle = stringResource(
            id = R.string.confirm_delete_playlist,
            detailController.getPlaylistDetailState().playlist.playlistName
        )
        // Remembered per content state, so recompositions reuse the same action object instead of
        // building a new one.
        val onDismiss = remember(contentState) {
            ClearMenuStateAction(contentState)
        }
        // Rebuilt only when one of its four inputs changes between recompositions.
        val onDelete = remember(contentState, playListsViewModel, detailController, callback) {
            DeletePlaylistAction(
                contentState,
                playListsViewModel,
                detailController,
                callback
            )
        }
        ConfirmDeleteDialog(
            title = title,
            message = subtitle,
            confirmTextRes = R.string.comment_delete,
            cancelTextRes = R.string.cancel,
            onCancel = onDismiss,
            onConfirm = onDelete
        )
    }

}
