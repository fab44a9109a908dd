/*
 * Fills the share modal with the share sheet for the open clip. When uiState holds no clip, it
 * falls back to the post's video item. The sheet's title comes from a string resource. Copy and
 * dismiss are each handed the same coroutine scope and modal controller, and dismiss uses them to
 * discard the modal.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.video.modal.shareVideoModal
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ClipShareContent(
    model: VideoPostDetailViewModel,
    scope: CoroutineScope,
    controller: ModalViewController,
    context: Context,
) {
    val text = stringResource(R.string.share_clip)
    // The clip is used whenever it is non-null. Otherwise videoItem is used, so a post with no
    // open clip shares the video itself.
    val content = model.uiState.value.clip ?: model.uiState.value.videoItem
    shareVideoModal(
        videoItem = content,
        title = text,
        onCopied = clipShareAction(scope, controller, context),
        onDismiss = ClipShareDismissAction(scope, controller),
    )
}
