/*
 * Starts the clip share flow. shareClip builds a ClipShareModalAction and invokes it at once. That
 * asks the modal controller to show content that renders ClipShareContent. The view model, scope,
 * context and controller are all captured when shareClip is called and passed through unchanged,
 * so the sheet's dismiss callback closes the modal through the same controller that opened it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import android.content.Context
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.CoroutineScope

private class ClipShareModalAction(
    private val controller: ModalViewController,
    private val model: VideoPostDetailViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // uiState is read inside ClipShareContent when this content composes, not when shareClip
        // is called. So the shared item reflects the state at the time the sheet is shown.
        controller.show {
            ClipShareContent(
                model = model,
                scope = scope,
                controller = controller,
                context = context,
            )
        }
    }
}

/** Opens the share sheet of the open clip (or of the video when no clip is open). */
fun VideoPostDetailViewModel.shareClip(context: Context, scope: CoroutineScope, controller: ModalViewController) {
    ClipShareModalAction(controller, this, scope, context).invoke()
}
