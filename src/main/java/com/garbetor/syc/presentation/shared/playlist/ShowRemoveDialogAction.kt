package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.shared.ModalViewController

class ShowRemoveDialogAction(
    private val contentState: MutableState<(@Composable () -> Unit)?>,
    private val modalController: ModalViewController,
    private val playListController: PlayListDetailController,
    private val videoItemController: VideoItemController,
) : Function0<Unit> {

   override fun invoke() {
        // Storing this body in the shared state shows the dialog; DismissDialogAction later sets
        // the same state to null.
        // Held as a lambda: the class has no erased invoke for the state's reader to call.
        contentState.value = RemoveDialogContent(contentState, modalController, playListController, videoItemController).let { dialog -> @Composable { dialog() } }
    }
}
