/*
 * Wraps the top more button as composable content. It passes through the modal controller and the
 * state holding an optional composable, along with the playlists view model, the detail controller
 * and the dismiss callback, all unchanged.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.garbetor.syc.presentation.shared.ModalViewController

internal class TheTopMoreButtonLambda(
    private val modalController: ModalViewController,
    private val contentState: MutableState<(@Composable () -> Unit)?>,
    private val playListsViewModel: PlayListsViewModel,
    private val detailController: PlayListDetailController,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TheTopMoreButton(
            modalController,
            contentState,
            playListsViewModel,
            detailController,
            onDismiss
        )
    }

}
