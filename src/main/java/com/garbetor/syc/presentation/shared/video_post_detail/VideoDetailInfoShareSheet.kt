package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.video.modal.shareVideoModal
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun VideoDetailInfoShareSheet(
    model: VideoPostDetailViewModel,
    scope: CoroutineScope,
    controller: ModalViewController,
    context: Context,
) {
    // Both callbacks share the same scope and controller, so copy and close act on one modal;
    // the link is the open video's.
    shareVideoModal(
        videoItem = model.uiState.value.videoItem,
        onCopied = copyLinkClick(scope = scope, controller = controller, context = context),
        onDismiss = discardModalClick(scope = scope, controller = controller),
    )
}
