/*
 * Renders the cart destination inside its own nested navigation controller. It provides the given
 * ViewModelStoreOwner so view models resolved below come from that owner rather than the back
 * stack entry. The controller is recorded in the shared controllersByRoute map under "cart" so
 * holders of that map can reach the cart's inner navigation. The toolbar offset state is handed to
 * the screen as its bottom padding.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.views.CartScreen
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

// Cart screen
internal class CartRoute(
    private val storeOwner: ViewModelStoreOwner,
    private val controllersByRoute: MutableMap<String, NavHostController>,
    private val cartViewModel: CartViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val toolbarOffset: MutableState<Float>,
    private val landingPageViewModel: LandingPageViewModel,
) {
    /**
     * The scope and entry parameters are not read; they only give this the shape of a navigation
     * destination's content lambda.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered, so the same controller survives recomposition while this route stays
        // composed, and a fresh one is created when it is entered again.
        val navController = rememberNavController()
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides storeOwner,
        ) {
            // This write runs during composition, so every recomposition of this block repeats it
            // with the same remembered controller, and a later instance of the route replaces the
            // entry.
            controllersByRoute["cart"] = navController
            CartScreen(
                cartViewModel = cartViewModel,
                navController = navController,
                videoPostDetailViewModel = videoPostDetailViewModel,
                bottomPadding = toolbarOffset,
                landingPageViewModel = landingPageViewModel,
            )
        }
    }
}
