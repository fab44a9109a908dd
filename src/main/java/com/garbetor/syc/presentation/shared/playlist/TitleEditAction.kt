/*
 * Shows the rename dialog by placing a composable in contentSlot. The dialog's close callback
 * clears the slot and, when it gets a name, applies it. Local state changes at once, and
 * updateName then runs on the controller's coroutine scope with the previous name alongside.
 */
package com.garbetor.syc.presentation.shared.playlist

import app.playlist.copy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch

internal class TitleEditAction(
    private val contentSlot: MutableState<(@Composable () -> Unit)?>,
    private val detailController: PlayListDetailController,
    private val flags: Int,
) : () -> Unit {
    override fun invoke() {
        // Setting the slot shows the dialog, and setting it back to null in onConfirm hides it.
        contentSlot.value = {
            val playlistName = detailController.playlistDetailState.playlist.playlistName
            val onConfirm =
                remember(contentSlot, detailController) {
                    { name: String? ->
                        contentSlot.value = null
                        // Null means the dialog closed without a name; the slot has already been
                        // cleared above.
                        if (name != null) {
                            val controller = detailController
                            // Read before updateState, so updateName gets the name in place before
                            // this edit.
                            val oldName = controller.playlistDetailState.playlist.playlistName
                            // Newlines become spaces only in local state; updateName gets the raw
                            // name, so "My\nMix" shows as "My Mix".
                            controller.updateState(
                                controller.playlistDetailState.copy(
                                    playlist = controller.playlistDetailState.playlist.copy(
                                        playlistName = name.replace("\n", " "),
                                    ),
                                )
                            )

                            controller.coroutineScope.launch {
                                updateName(
                                    controller = controller,
                                    name = name,
                                    oldName = oldName,
                                )
                            }
                        }
                    }
                }

            UpdatePlaylistNameDialog(
                inputName = playlistName,
                onClose = onConfirm,
            )
        }
    }
}
