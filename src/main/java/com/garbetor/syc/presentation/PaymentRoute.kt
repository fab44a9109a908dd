/*
 * Shows the Stripe checkout web page for the cart's current stripeUrl in a full-screen scaffold.
 * It uses the outer navController given at construction, not a nested one. Back only pops this
 * screen. Success pops it, asks the purchases, cart and video detail view models to reload, and
 * then shows a success toast from a coroutine on the supplied scope.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.format.AppLogger
import com.garbetor.syc.R
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.views.StripePaymentWebView
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.reloadPaidVideoIfNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Stripe payment screen route
internal class PaymentRoute(
    private val cartViewModel: CartViewModel,
    private val navController: NavHostController,
    private val purchasedProductsViewModel: PurchasedProductsViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val toastController: ToastViewController,
) {
    /**
     * The scope and entry parameters are unused; the signature matches a navigation destination's
     * content.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { padding ->
            AppLogger.logDebug("Payment.route", "padding $padding")
            // collectAsState subscribes to the cart state flow, so a new stripeUrl recomposes this
            // block and reaches the web view.
            val cart = cartViewModel.container.stateFlow.collectAsState().value
            // On success the steps run in order: pop, refresh purchases, refetch cart, reload the
            // paid video when needed, then queue the toast.
            StripePaymentWebView(
                url = cart.stripeUrl,
                onBack = {
                    navController.popBackStack()
                },
                onSuccess = {
                    navController.popBackStack()
                    purchasedProductsViewModel.refresh()
                    cartViewModel.fetchCart()
                    videoPostDetailViewModel.reloadPaidVideoIfNeeded()
                    coroutineScope.launch {
                        // The toast runs on the scope passed in, not one created by this
                        // composable, so popping this screen does not by itself cancel it.
                        toastController.setToast(R.string.cart_purchase_success, ToastType.SUCCESS)
                    }
                },
            )
        }
    }
}
