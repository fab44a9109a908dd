/*
 * Handles the delete choice in the top more-button menu. It closes the modal, then puts a
 * delete-confirmation dialog into the shared content state. That state shows the dialog until its
 * cancel or confirm action clears it again.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garbetor.syc.presentation.shared.ModalViewController

internal class TheTopMoreButtonMenuAction(
    private val modalController: ModalViewController,
    private val contentState: MutableState<((Composer, Int) -> Unit)?>,
    private val detailController: PlayListDetailController,
    private val playListsViewModel: PlayListsViewModel,
    private val callback: () -> Unit,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The menu modal is closed first, and only then does the dialog take its place in the
        // content state.
        modalController.discardNonSuspend()
        // The dialog is wrapped as a composable lambda instance and cast to the composer-taking
        // function type that the state stores.
        contentState.value = composableLambdaInstance(
            -888017145,
            true,
            DeleteConfirmContent(
                detailController,
                contentState,
                playListsViewModel,
                callback
            ).let { dialog -> @Composable { dialog() } } // the class has no erased invoke to call
        ) as (Composer, Int) -> Unit
    }

}
