package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel
import com.garbetor.syc.presentation.shared.playlist.addNewPlaylistDialog

/**
 * Clears the entered playlist name and, once logged in (as guest if needed), shows the dialog
 * that saves the current playlist under a new name.
 */
internal class PlayListHeaderAction(
    private val playlistsViewModel: PlayListsViewModel,
    private val authViewModel: AuthViewModel,
    private val dialogContent: MutableState<(@Composable () -> Unit)?>,
    private val controller: PlayListDetailController,
    private val sheetContent: MutableState<(@Composable () -> Unit)?>
) : Function0<Unit> {
    override fun invoke() {
        // The name is cleared first, so the dialog always opens with an empty field.
        playlistsViewModel.playListName.value = ""
        authViewModel.guestLoginIfNeeded {
            // The dialog is shown only from the callback, so it appears after a guest login if one
            // was needed.
            dialogContent.value = {
                addNewPlaylistDialog(
                    playlistsViewModel,
                    remember(controller, sheetContent) {
                        { newName: String ->
                            controller.saveCurrentPlayListAs(newName)
                            // Saving under the new name also closes the sheet.
                            sheetContent.value = null
                            true
                        }
                    },
                    remember(dialogContent) {
                        { _ -> dialogContent.value = null }
                    }
                )
            }
        }
    }
}

/**
 * Save button of a read-only playlist (the play queue): asks for a name and saves the playing
 * playlist under it. dialogState shows the name dialog; sheetState is closed once it is saved.
 */
internal fun PlayListDetailController.addToPlayListClick(
    playlistsViewModel: PlayListsViewModel,
    authViewModel: AuthViewModel,
    dialogState: MutableState<(@Composable () -> Unit)?>,
    sheetState: MutableState<(@Composable () -> Unit)?>,
) {
    PlayListHeaderAction(playlistsViewModel, authViewModel, dialogState, this, sheetState).invoke()
}
