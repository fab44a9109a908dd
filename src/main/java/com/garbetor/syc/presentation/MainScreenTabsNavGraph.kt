/*
 * Builds one content object per tab and one for payment from the shared view models, then
 * registers each on the NavGraphBuilder under its route. Each route's composable lambda only
 * forwards its AnimatedContentScope and back stack entry to the object made for it. The objects
 * are created when this graph is built, so a route reuses the same instance every time it is
 * shown. Every tab object receives the same bottomPadding state and the same controller map.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.Route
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
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's tab routes ("home", "discover", "audio", "me", "library", "cart") and the
 * payment page, as MainScreenView's AnimatedNavHost registers them. Each tab hosts its own nested
 * controller and registers it in [navControllers] under its route, which MainScreenView reads to
 * pop or scroll the current tab. The tabs draw above [bottomPadding], the scaffold's bottom padding.
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    navControllers: MutableMap<String, NavHostController?>,
    viewModelStoreOwner: ViewModelStoreOwner,
    bottomPadding: MutableState<Float>,
    newHomeViewModel: HomeViewModel,
    landingPageViewModel: LandingPageViewModel,
    discoverViewModel: DiscoverPageViewModel,
    searchTitlesViewModel: SearchTitlesViewModel,
    audioPageViewModel: AudioPageViewModel,
    cameraViewModel: CameraViewModel,
    authViewModel: AuthViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    onObdaTixTriggered: () -> Unit,
    libraryViewModel: LibraryViewModel,
    cartViewModel: CartViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    watchHistoryVideosViewModel: WatchHistoryVideosViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    mainScreenViewScope: CoroutineScope,
    toastViewController: ToastViewController,
) {
    // The destinations only ever store non-null controllers in the map.
    @Suppress("UNCHECKED_CAST")
    val controllers = navControllers as MutableMap<String, NavHostController>
    // All objects are built before any route is registered, so each route lambda captures a single
    // instance. newHomeViewModel is also passed on to the me destination below.
    val home = MainScreenHomeDestination(
        controllers, viewModelStoreOwner, newHomeViewModel, landingPageViewModel, bottomPadding
    )
    // Discover receives the search titles view model in addition to the arguments home gets.
    val discover = MainScreenDiscoverDestination(
        controllers, viewModelStoreOwner, discoverViewModel, landingPageViewModel, searchTitlesViewModel,
        bottomPadding
    )
    val audio = MainScreenAudioDestination(
        controllers, viewModelStoreOwner, audioPageViewModel, landingPageViewModel, bottomPadding
    )
    // The me destination also gets the home, discover and audio view models and
    // onObdaTixTriggered, beyond its own camera, auth and player models.
    val me = MainScreenMeDestination(
        controllers, viewModelStoreOwner, cameraViewModel, authViewModel, audioPlayerViewModel,
        videoPostDetailViewModel, newHomeViewModel, discoverViewModel, audioPageViewModel, bottomPadding,
        onObdaTixTriggered, landingPageViewModel
    )
    // Library and cart use the Route classes rather than the MainScreen Destination classes, and
    // the library call passes bottomPadding before landingPageViewModel.
    val library = LibraryRoute(
        controllers, viewModelStoreOwner, libraryViewModel, videoPostDetailViewModel, cartViewModel,
        purchasedProductsViewModel, watchHistoryVideosViewModel, videoTimestampsViewModel, bottomPadding,
        landingPageViewModel
    )
    // Cart takes the store owner before the controller map, the reverse of every other tab object
    // here.
    val cart = CartRoute(
        viewModelStoreOwner, controllers, cartViewModel, videoPostDetailViewModel, bottomPadding,
        landingPageViewModel
    )
    // Payment is the only object given the outer navController instead of the controller map,
    // together with the main screen's coroutine scope and toast controller.
    val payment = PaymentRoute(
        cartViewModel, navController, purchasedProductsViewModel, videoPostDetailViewModel,
        mainScreenViewScope, toastViewController
    )
    // Null transitions defer to the host's animations, so switching between tabs uses the nav
    // host's defaults.
    composable("home", enterTransition = null, exitTransition = null) { home(this, it) }
    composable("discover", enterTransition = null, exitTransition = null) { discover(this, it) }
    composable("audio", enterTransition = null, exitTransition = null) { audio(this, it) }
    composable("me", enterTransition = null, exitTransition = null) { me(this, it) }
    composable("library", enterTransition = null, exitTransition = null) { library(this, it) }
    composable("cart", enterTransition = null, exitTransition = null) { cart(this, it) }
    // Payment leaves out the transition parameters, so composable's defaults apply, and its route
    // string comes from Route.PaymentRoutes rather than a literal.
    composable(Route.PaymentRoutes.PaymentRoute.INSTANCE.route) { payment(this, it) }
}
