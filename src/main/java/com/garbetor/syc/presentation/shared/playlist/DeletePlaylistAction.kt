/*
 * Carries out a confirmed playlist deletion: it closes the dialog by clearing the shared content
 * state, then starts the delete through the view model.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class DeletePlaylistAction(
    private val contentState: MutableState<((Composer, Int) -> Unit)?>,
    private val playListsViewModel: PlayListsViewModel,
    private val detailController: PlayListDetailController,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        contentState.value = null
        // The callback is wrapped in InvokeCallbackAction before the view model receives it.
        playListsViewModel.delete(detailController, InvokeCallbackAction(callback))
    }

}
