/*
 * Builds the main screen's navigation graph by implementing a function of NavGraphBuilder, so an
 * instance can be passed wherever a graph-building lambda is expected. Every view model, inset and
 * shared value is fixed in the constructor and handed to the content composable of the matching
 * route, so all seven destinations share the same instances and the same scrollOffset state. Route
 * strings registered here must match the ones used when navigating.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation3.Route

/**
 * Builder for the main screen navigation graph routes.
 */
internal class MainScreenNavGraph(
    private val backStackEntries: Map<String, NavHostController>,
    private val storeOwner: ViewModelStoreOwner,
    private val homeViewModel: HomeViewModel,
    private val landingPageViewModel: LandingPageViewModel,
    private val scrollOffset: MutableState<Float>,
    private val topInset: Int,
    private val bottomInset: Int,
    private val discoverPageViewModel: DiscoverPageViewModel,
    private val searchTitlesViewModel: SearchTitlesViewModel,
    private val audioPageViewModel: AudioPageViewModel,
    private val cameraViewModel: CameraViewModel,
    private val authViewModel: AuthViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val onClose: () -> Unit,
    private val bottomPadding: Int,
    private val libraryViewModel: LibraryViewModel,
    private val cartViewModel: CartViewModel,
    private val purchasedProductsViewModel: PurchasedProductsViewModel,
    private val watchHistoryVideosViewModel: WatchHistoryVideosViewModel,
    private val videoTimestampsViewModel: VideoTimestampsViewModel,
    private val currentEntry: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val toastController: ToastViewController,
) : (NavGraphBuilder) -> Unit {

    /**
     * Opt-in is needed because the accompanist composable builder is marked as experimental
     * animation API.
     */
    @OptIn(ExperimentalAnimationApi::class)
    override fun invoke(builder: NavGraphBuilder) {
        // Arguments are passed by position, so their order must follow each content function's
        // signature; topInset and bottomInset are both Int, so swapping them still compiles.
        builder.composable("home", enterTransition = null, exitTransition = null) {
            HomeContent(
                backStackEntries, storeOwner, homeViewModel, landingPageViewModel,
                scrollOffset, topInset, bottomInset
            )
        }
        // Discover also gets searchTitlesViewModel, and like home and audio it shares
        // landingPageViewModel and scrollOffset.
        builder.composable("discover", enterTransition = null, exitTransition = null) {
            DiscoverContent(
                backStackEntries, storeOwner, discoverPageViewModel, landingPageViewModel,
                searchTitlesViewModel, scrollOffset, topInset, bottomInset
            )
        }
        builder.composable("audio", enterTransition = null, exitTransition = null) {
            AudioContent(
                backStackEntries, storeOwner, audioPageViewModel, landingPageViewModel,
                scrollOffset, topInset, bottomInset
            )
        }
        // Only the me route also receives the home, discover and audio page view models, the
        // onClose callback, and bottomPadding alongside bottomInset.
        builder.composable("me", enterTransition = null, exitTransition = null) {
            MeContent(
                backStackEntries, storeOwner, cameraViewModel, authViewModel,
                audioPlayerViewModel, videoPostDetailViewModel, homeViewModel,
                discoverPageViewModel, audioPageViewModel, scrollOffset, onClose,
                landingPageViewModel, topInset, bottomPadding, bottomInset
            )
        }
        // Library receives the cart and purchased products view models, plus
        // videoTimestampsViewModel and watchHistoryVideosViewModel, which no other route gets.
        builder.composable("library", enterTransition = null, exitTransition = null) {
            LibraryContent(
                backStackEntries, storeOwner, libraryViewModel, videoPostDetailViewModel,
                cartViewModel, purchasedProductsViewModel, watchHistoryVideosViewModel,
                videoTimestampsViewModel, scrollOffset, landingPageViewModel,
                topInset, bottomInset
            )
        }
        // CartContent takes storeOwner before backStackEntries, the reverse of the other routes,
        // and gets no topInset.
        builder.composable("cart", enterTransition = null, exitTransition = null) {
            CartContent(
                storeOwner, backStackEntries, cartViewModel, videoPostDetailViewModel,
                scrollOffset, landingPageViewModel, bottomInset
            )
        }
        // The payment route name comes from Route, so navigation to it must use that same string;
        // this destination leaves the transition parameters at the builder's defaults.
        builder.composable(Route.PaymentRoutes.PaymentRoute.INSTANCE.route) {
            // Payment gets currentEntry, a NavHostController, with the coroutine scope and toast
            // controller, and none of the back-stack map, store owner, scroll or inset values.
            PaymentContent(
                cartViewModel, currentEntry, purchasedProductsViewModel,
                videoPostDetailViewModel, coroutineScope, toastController
            )
        }
    }
}
