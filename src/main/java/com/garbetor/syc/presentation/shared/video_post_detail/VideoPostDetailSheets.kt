package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.home.views.modal.ModalQuickCheckout
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The player's settings sheet (subtitles, speed, quality, add to playlist): MoreMenuContent. */
@Composable
fun VideoSettingsSheet(
    videoPlayerController: VideoPlayerController,
    viewModel: VideoPostDetailViewModel,
    modalViewController: ModalViewController,
) {
    MoreMenuContent(videoPlayerController, viewModel, modalViewController).invoke()
}

/** The share sheet of the open video: VideoDetailInfoShareSheet. */
@Composable
fun ShareVideoSheet(
    viewModel: VideoPostDetailViewModel,
    scope: CoroutineScope,
    modalViewController: ModalViewController,
    context: Context,
) {
    VideoDetailInfoShareSheet(viewModel, scope, modalViewController, context)
}

/** Buying the open (paid) video: the quick checkout sheet with the video put in the cart. */
@Composable
fun PurchaseVideoSheet(
    viewModel: VideoPostDetailViewModel,
    cartViewModel: CartViewModel,
    scope: CoroutineScope,
    modalViewController: ModalViewController,
) {
    ModalQuickCheckout(
        videoItem = viewModel.uiState.value.videoItem,
        cartViewModel = cartViewModel,
        showBackIcon = false,
        onBackClick = { scope.launch { modalViewController.discard() } },
    )
}
