/*
 * Renders the library destination with its own nested navigation controller and passes it every
 * view model the library page and its sub-screens need. The controller is stored under "library"
 * in the shared controllersByRoute map. It is also provided through LocalNavHostController,
 * alongside the given ViewModelStoreOwner, so descendants can reach both without extra parameters.
 * The toolbar offset state becomes the page's bottom padding.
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
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.library.views.LibraryPage
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

// Library screen navigation
internal class LibraryRoute(
    private val controllersByRoute: MutableMap<String, NavHostController>,
    private val storeOwner: ViewModelStoreOwner,
    private val libraryViewModel: LibraryViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val cartViewModel: CartViewModel,
    private val purchasedProductsViewModel: PurchasedProductsViewModel,
    private val watchHistoryViewModel: WatchHistoryVideosViewModel,
    private val videoTimestampsViewModel: VideoTimestampsViewModel,
    private val toolbarOffset: MutableState<Float>,
    private val landingPageViewModel: LandingPageViewModel,
) {
    // Library route root
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Kept across recompositions by remember, so the map entry and the composition local refer
        // to one controller for as long as this route is composed.
        val navController = rememberNavController()
        // This is registered before the provider block, unlike the cart route, and it repeats on
        // each recomposition with the same controller.
        controllersByRoute["library"] = navController
        // Both locals apply only inside this block, so viewModel() lookups and
        // LocalNavHostController reads in LibraryPage see this owner and this inner controller,
        // not the outer ones.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides storeOwner,
            LocalNavHostController provides navController,
        ) {
            // The controller is passed explicitly as well as through the composition local, so the
            // page can read it either way.
            LibraryPage(
                libraryViewModel = libraryViewModel,
                videoPostDetailViewModel = videoPostDetailViewModel,
                cartViewModel = cartViewModel,
                purchasedProductsViewModel = purchasedProductsViewModel,
                watchHistoryVideosViewModel = watchHistoryViewModel,
                videoTimestampsViewModel = videoTimestampsViewModel,
                navController = navController,
                bottomPadding = toolbarOffset,
                landingPageViewModel = landingPageViewModel,
            )
        }
    }
}
