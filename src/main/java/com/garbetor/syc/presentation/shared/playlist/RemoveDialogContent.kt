/*
 * Composable dialog body that asks to confirm a delete. Cancelling clears the shared content state
 * through DismissDialogAction, and confirming runs RemoveVideoAction with the three controllers.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.shared.ModalViewController

class RemoveDialogContent(private val contentState: MutableState<(@Composable () -> Unit)?>,
                          private val modalController: ModalViewController,
                          private val playListController: PlayListDetailController,
                          private val videoItemController: VideoItemController,
                          ): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember keyed on contentState keeps one cancel action across recompositions, while the
        // confirm action is built again on every composition.
        ConfirmDeleteDialog(
            onCancel = remember(contentState) { DismissDialogAction(contentState) },
            onConfirm = RemoveVideoAction(modalController, playListController, videoItemController)
        )
    }

}
