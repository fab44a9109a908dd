/*
 * Shows one video item in a sheet with rounded top corners and moves from a preview page to a
 * quick checkout page through a nav host owned by this modal. Cart state comes from CartViewModel
 * and is read once to set inCart. Tapping the Box and dismissing BaseModal follow the same rule:
 * the item is removed unless inCart holds, and then onExit runs. PreviewCheckout's proceed action
 * pushes the checkout route, and the checkout back action pops it again.
 */
package com.garbetor.syc.presentation.home.views.modal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.model.VideoItem
import app.navigation3.CheckoutRoute
import app.navigation3.PreviewRoute
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.domain.model.OrderStatus
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.views.modal.BaseModal

/**
 * Opt-in for the experimental animation API used by AnimatedContent and AnimatedNavHost.
 */
@OptIn(ExperimentalAnimationApi::class)

@Composable
fun ModalCheckout(
    cartViewModel: CartViewModel,
    onPreview: (VideoItem) -> Unit,
    startDestination: String = PreviewRoute.INSTANCE.route,
    videoItem: VideoItem,
    onExit: () -> Unit,
) {

    // Remembered so the back stack survives recomposition; it is local to this modal and separate
    // from any outer navigation.
    val navController = rememberNavController()
    // Subscribes to the view model's state, so a cart change recomposes this function with the new
    // value.
    val state = cartViewModel.state.collectAsState().value

    val orderId = videoItem.id

    // whether the item was already in the cart when the modal opened
    val inCart = remember {
        // Nothing in this code writes inCart, so later cart changes, such as adding the item
        // during checkout, do not change it.
        mutableStateOf(state.orderStatusMap[orderId] == OrderStatus.INCART)
    }

    // No indication is given, so a tap draws no ripple; a new interaction source is built on each
    // recomposition.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(), indication = null,
            ) {
                // Example: if the item was not INCART when the modal opened, the tap removes
                // orderId and then exits.
                if (!inCart.value) {
                    cartViewModel.removeItem(orderId)
                }
                onExit()
            }
    )
    // dismissing removes the item again unless it was already in the cart
    BaseModal(onDismiss = {
        if (!inCart.value) {
            cartViewModel.removeItem(orderId)
        }
        onExit()
    }) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
            color = Color.White,
        ) {
            AnimatedContent(
                targetState = PreviewRoute.INSTANCE.route,
            ) {

                // A caller may pass CheckoutRoute to open straight on the checkout page.
                AnimatedNavHost(
                    navController = navController,
                    startDestination = startDestination,
                ) {

                    composable(
                        PreviewRoute.INSTANCE.route,
                    ) {

                        // Proceeding pushes checkout above preview, so the pop at the checkout
                        // back action returns here.
                        PreviewCheckout(
                            item = videoItem,
                            onProceed = { navController.navigate(CheckoutRoute.INSTANCE.route) },
                            onLongPreview = {
                                onPreview(videoItem)
                            },
                        )
                    }

                    composable(
                        CheckoutRoute.INSTANCE.route,
                    ) {
                        ModalQuickCheckout(
                            videoItem = videoItem,
                            cartViewModel = cartViewModel,
                            // Reached from the preview page, which the back icon returns to.
                            showBackIcon = startDestination == PreviewRoute.INSTANCE.route,
                        ) {
                            // Back action from checkout pops one entry off this modal's own back
                            // stack.
                            navController.popBackStack()
                        }
                    }
                }

            }
        }
    }
}
