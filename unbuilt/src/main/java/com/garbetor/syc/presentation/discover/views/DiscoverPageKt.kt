/*
 * Builds the discover tab as an animated navigation host that starts on "discover" and also holds
 * the landing page graph and a search screen. The caller creates every view model and hands them
 * in here. The ViewModelStoreOwner captured at the top is provided again inside each destination,
 * so view model lookups there use the outer owner. A composition-scoped coroutine scope is lent to
 * discoverViewModel through setLauncher while this page is shown.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.discover.DiscoverViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.landingPageGraph
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.videos.AllVideosViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel

import androidx.compose.runtime.State

import kotlinx.coroutines.launch

import app.format.AppLogger as BBLogger

import app.navigation3.Route
import navigation.VideoPostDetail

@Composable
fun DiscoverPage(
    discoverViewModel: DiscoverViewModel,
    cartViewModel: CartViewModel,
    allVideosViewModel: AllVideosViewModel,
    mainCategoriesViewModel: MainCategoriesViewModel,
    searchTitlesViewModel: SearchTitlesViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    navController: NavHostController,
    bottomPadding: State<Float>,
    landingPageViewModel: LandingPageViewModel
){
    val modalViewController = LocalModalViewController.current
    // This runs every time the function body re-executes, so it logs once per recomposition of
    // DiscoverPage, not once per destination.
    BBLogger.log(message = "DiscoverPage", eventName = "Recomposition")
    // checkNotNull throws IllegalStateException with this message when no owner is present. The
    // non-null owner is reused by both destinations and by landingPageGraph.
    val currentViewModelStoreOwner = checkNotNull(
        value = LocalViewModelStoreOwner.current
    ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // The scope is tied to this composition and is cancelled when DiscoverPage leaves it. Work
    // started through the launcher stops at that point.
    val coroutineScope = rememberCoroutineScope()

    // Lets the view model run suspend work in this composition's scope while the page is shown
    DisposableEffect(discoverViewModel) {
        // Keying the effect on discoverViewModel means a different instance triggers onDispose for
        // the old one and setLauncher for the new one. Each setLauncher is therefore paired with a
        // clearLauncher.
        discoverViewModel.setLauncher { block ->
            coroutineScope.launch { block() }
        }
        onDispose { discoverViewModel.clearLauncher() }
    }

    // startDestination must equal a route registered in this builder. "discover" is registered
    // below.
    AnimatedNavHost(
        navController = navController,
        startDestination = "discover"
    ){
        // The landing page graph receives the outer owner explicitly, matching what the two
        // destinations below provide.
        landingPageGraph(
            navController = navController,
            currentViewModelStoreOwner = currentViewModelStoreOwner,
            landingPageViewModel = landingPageViewModel,
            bottomPadding = bottomPadding)

        composable(
            route = "discover"
        ) {
            // Inside a destination, Navigation Compose sets LocalViewModelStoreOwner to the back
            // stack entry. Overriding it here makes view model lookups in DiscoverView resolve
            // against the outer owner instead.
            CompositionLocalProvider(
                providedValues = arrayOf(
                    LocalViewModelStoreOwner provides currentViewModelStoreOwner
                )
            ) {
                // Whatever route string DiscoverView passes to the callback goes unchanged to
                // navController.navigate.
                DiscoverView(
                    discoverViewModel = discoverViewModel,
                    videoPostDetailViewModel = videoPostDetailViewModel,
                    cartViewModel = cartViewModel,
                    navigateToPageCallback = {
                        navController.navigate(it)
                    },
                    bottomPadding = bottomPadding
                )
            }
        }
        // All four transitions last 500 ms. The screen fades in both when entered and when
        // returned to. It slides out left when another screen is pushed over it and right when it
        // is popped.
        composable(
            route = Route.SearchRoutes.SearchRoute.INSTANCE.route,
            enterTransition = { fadeIn(animationSpec = tween(500)) },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            popEnterTransition = { fadeIn(animationSpec = tween(500)) },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            },
        ) {
            // The trailing comma is harmless. The override works as for "discover", so search-side
            // view models share the outer owner.
            CompositionLocalProvider(
                providedValues = arrayOf(
                    LocalViewModelStoreOwner provides currentViewModelStoreOwner,
                )
            ) {
                // A selected search title is turned into a route by VideoPostDetail.createRoute
                // and navigated to on the same navController that hosts this graph.
                DiscoverSearchView(
                    searchTitleNavigationalCallbackCallback = { selection ->
                        navController.navigate(route = VideoPostDetail.createRoute(selection))
                    },
                    bottomPadding = bottomPadding,
                    cartViewModel = cartViewModel,
                    searchTitlesViewModel = searchTitlesViewModel,
                    videoTimestampsViewModel = videoTimestampsViewModel,
                    videoPostDetailViewModel = videoPostDetailViewModel,
                    purchasedProductsViewModel = purchasedProductsViewModel,
                    subscriptionViewModel = subscriptionViewModel,
                    modalViewController = modalViewController,
                    navController = navController
                )
            }
        }
    }
}
