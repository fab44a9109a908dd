/*
 * Wraps one video item in a controller that holds Compose state for its last playback position and
 * whether it is in the cart, and turns user actions into intents on a shared UI event flow or into
 * calls on the modal controller. rememberVideoItemController reads its dependencies from
 * composition locals and builds one controller per videoItem. It cancels that controller's
 * collectors when the item changes or the caller leaves composition. In init, one coroutine
 * mirrors cart state into cartState and applies UpdateVideoLastPosition events whose id matches
 * this video. labelFormatter stays null until attachToView runs inside composition.
 */
package com.garbetor.syc.presentation.common.views.video_item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.platform.LocalContext
import com.garbetor.syc.domain.model.OrderStatus
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.LocalCartViewModel
import com.garbetor.syc.presentation.common.LocalCommonUiEvent
import com.garbetor.syc.presentation.library.purchases.LocalPurchasedProductsViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.me.subscription.LocalSubscriptionViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.domain.usecase.video.playlists.AddVideoToPlayListUseCase
import com.garbetor.syc.utils.formatLabel
import dialog.DialogViewController
import event.UiEvent
import app.intents.ViewIntent
import app.format.AppLogger as Logger
import app.model.VideoItem
import app.model.VideoTimestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VideoItemController(
    val videoItem: VideoItem,
    val postDetailViewModel: VideoPostDetailViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    val cartViewModel: CartViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    val modalViewController: ModalViewController,
    toastViewController: ToastViewController,
    dialogViewController: DialogViewController,
    addVideoToPlayListUseCase: AddVideoToPlayListUseCase,
    val sharedUiFlow: MutableSharedFlow<UiEvent>,
    val coroutineScope: CoroutineScope
) {
    // ==============================
    // Exported States & Callbacks
    // ==============================

    var labelFormatter: ((Int) -> String)? = null

    /**
     * Starts from the item's saved timestamp, or from position 0 with zeroed values when it has
     * none, so openVideo(true) on an item never played opens at 0.
     */
    val lastPositionState = mutableStateOf(videoItem.timestamp ?: VideoTimestamp(videoItem.id, 0L, 0f))

    /**
     * Seeded with the cart flow's current value so _isInCartState reads correctly before the
     * collector below delivers anything.
     */
    private val cartState = mutableStateOf(cartViewModel.container.stateFlow.value)

    /**
     * True only when this id maps exactly to INCART; a missing id gives null, which compares
     * unequal and so yields false.
     */
    val _isInCartState = derivedStateOf {
        cartState.value.orderStatusMap[videoItem.id] == OrderStatus.INCART
    }

    /**
     * Set once in init and cancelled by the companion's DisposableEffect; cancelling it stops both
     * collectors, since they are its children.
     */
    private val collectJob: Job

    val shouldShowCartState = derivedStateOf {
        false
    }

    init {
        // These collectors run until this controller is replaced or the calling composable leaves
        // composition.
        collectJob = coroutineScope.launch {
            // Launched as a child so cart collection runs alongside the event collection below,
            // which suspends this coroutine for as long as it runs.
            launch {
                cartViewModel.container.stateFlow.collectLatest { cartState.value = it }
            }
            // The flow carries events for every item, and collectLatest drops an unfinished
            // handler when a newer event arrives; each branch here only writes state, so there is
            // nothing to interrupt.
            sharedUiFlow.collectLatest { event ->
                when (event) {
                    is ViewIntent.UpdateVideoLastPosition -> {
                        Logger.d("VideoItemController", "${event.timestamp.videoId} == " + videoItem.id)
                        // Only events for this video move its position; for example, an event for
                        // id 7 reaching the controller of id 3 is logged and otherwise ignored.
                        if (event.timestamp.videoId == videoItem.id) {
                            lastPositionState.value = event.timestamp
                        }
                    }
                    else -> return@collectLatest
                }
            }
        }
    }

    @Composable
    fun attachToView() {
        val ctx = LocalContext.current
        // Keyed on this controller, so a new controller installs its own formatter; onDispose
        // clears it, so the lambda stops holding the Context once the view leaves composition.
        DisposableEffect(this) {
            labelFormatter = { count ->
                formatLabel(ctx, count)
            }

            onDispose { labelFormatter = null }
        }
    }

    fun openVideo(continueFromLastPosition: Boolean) {
        // With continueFromLastPosition false, the intent carries 0f, so playback starts from the
        // beginning whatever lastPositionState holds.
        coroutineScope.launch(Dispatchers.Main) {
            sharedUiFlow.emit(
                ViewIntent.OpenVideo(
                    videoItem,
                    if (continueFromLastPosition) lastPositionState.value.position else 0f, null, null, 12
                )
            )
        }
    }

    fun openModalView(content: @Composable () -> Unit) {
        coroutineScope.launch {
            // Dismiss runs before show in the same coroutine, so any modal already open is
            // replaced rather than stacked.
            modalViewController.dismiss()
            modalViewController.show(content)
        }
    }

    fun openMoreMenu(
        isClipMenu: Boolean = false,
        addAction: (@Composable ColumnScope.() -> Unit)? = null,
        editAction: (@Composable ColumnScope.() -> Unit)? = null
    ) {
        // Items with a clip name open this menu only when the caller asks for the clip menu;
        // otherwise the call does nothing.
        if (videoItem.hasClipName() && !isClipMenu) return

        openModalView {
            VideoItemMoreMenu(
                controller = this,
                customContent = addAction,
                bottomContent = editAction
            )
        }
    }

    fun openCategory() {
        coroutineScope.launch {
            // Compared with true so that a null result counts as not a channel and falls through
            // to OpenCategory.
            if (videoItem.category.isChannel() == true) {
                sharedUiFlow.emit(ViewIntent.OpenChannel(videoItem.channel))
            } else {
                sharedUiFlow.emit(ViewIntent.OpenCategory(videoItem.category))
            }
        }
    }

    fun closeModalView() {
        coroutineScope.launch {
            modalViewController.discard()
        }
    }

    companion object {
        @Composable
        fun rememberVideoItemController(videoItem: VideoItem): VideoItemController {
            val postDetailViewModel = LocalVideoPostDetailViewModel.current
            val purchasedViewModel = LocalPurchasedProductsViewModel.current
            val cartViewModel = LocalCartViewModel.current
            val subscriptionViewModel = LocalSubscriptionViewModel.current
            val modalViewController = LocalModalViewController.current
            val toastViewController = LocalToastViewController.current
            val dialogViewController = LocalDialogViewController.current
            val uiFlow = LocalCommonUiEvent.current
            val coroutineScope = rememberCoroutineScope()

            // Keyed on videoItem: a new item gets a new controller with fresh state, while the
            // locals read above are captured only at creation, so later changes to them don't
            // reach an existing controller.
            val controller = remember(videoItem) {
                VideoItemController(
                    videoItem = videoItem,
                    postDetailViewModel = postDetailViewModel,
                    purchasedProductsViewModel = purchasedViewModel,
                    cartViewModel = cartViewModel,
                    subscriptionViewModel = subscriptionViewModel,
                    modalViewController = modalViewController,
                    toastViewController = toastViewController,
                    dialogViewController = dialogViewController,
                    addVideoToPlayListUseCase = postDetailViewModel.addVideoToPlayListUseCase,
                    sharedUiFlow = uiFlow,
                    coroutineScope = coroutineScope
                )
            }
            // When videoItem changes, the old controller would otherwise keep collecting in this
            // still-live scope; cancelling its job here stops that.
            DisposableEffect(controller) {
                onDispose { controller.collectJob.cancel() }
            }
            return controller
        }
    }
}

/** The cart button of the item: checked puts the video in the cart, unchecked takes it out. */
fun VideoItemController.toggleCart(checked: Boolean) {
    // The in-cart flag is not set here; _isInCartState changes only once the cart view model's
    // state flow emits the new order map.
    if (checked) cartViewModel.addItem(videoItem.id) else cartViewModel.removeItem(videoItem.id)
}
