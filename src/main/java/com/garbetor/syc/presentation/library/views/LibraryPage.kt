/*
 * Builds the library section: a row-style navigation button and a page that hosts its own animated
 * navigation graph, with the library root and four list destinations for purchased, saved,
 * watch-history and subscribed items. The page collects the state flows of four list view models.
 * Two of them are passed in and two are obtained from Hilt. Each destination reads that collected
 * state and forwards load, refresh, back and follow actions to its view model or to the nav
 * controller. Side effects from all four models go through one private handler, which either
 * navigates or passes purchased item ids to the cart model. The same bottomPadding state object is
 * handed to every destination and to the shared app routes.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.R
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.SideEffect
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.defineAppRoutes
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.library.saved.SavedVideosViewModel
import com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsView
import com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import savedvideos.SavedVideosSideEffect
import app.format.AppLogger
import app.model.ChannelInfo
import app.navigation3.ChannelRoute
import app.navigation3.Route.LibraryRoutes
import org.orbitmvi.orbit.viewmodel.collectSideEffect
import app.purchases.StoreAction
import subscriptions.SubscribedChannelsSideEffect
import watchhistory.WatchHistorySideEffect

/**
 * Row button with an icon, a label and a small spinner that is shown while isSelected is true, so
 * a selected entry reads as busy and inert.
 */
@Composable
fun LibraryNavigationButton(icon: @Composable () -> Unit, text: String = "", onClick: () -> Unit, isSelected: Boolean = false) {

    // clickable is applied before padding, so the whole padded row, not just the icon and text, is
    // the touch target.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable {
                // Clicks are ignored while the button is selected
                if (!isSelected) onClick()
            }
            .padding(16.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Spacer(Modifier.width(18.dp))
        Text(text, fontSize = 16.sp, fontFamily = LocalSYFonts.current.regular)

        Spacer(Modifier.width(8.dp))
        // The spinner fades in while expanding horizontally but only fades out, and the 8dp spacer
        // before it stays in place either way.
        AnimatedVisibility(visible = isSelected, enter = fadeIn() + expandHorizontally(), exit = fadeOut()) {
            CircularProgressIndicator(Modifier.size(16.dp))
        }
    }
}


// --- Library Page ---
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LibraryPage(
    libraryViewModel: LibraryViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    cartViewModel: CartViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    watchHistoryVideosViewModel: WatchHistoryVideosViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    navController: NavHostController,
    bottomPadding: MutableState<Float>,
    landingPageViewModel: LandingPageViewModel
) {

    // Each collectAsState subscribes to an orbit container's state flow, so any new state
    // recomposes the page and the destinations that read it.
    val watchHistoryState by watchHistoryVideosViewModel.container.stateFlow.collectAsState()
    // These two models are resolved from Hilt against the current ViewModelStoreOwner rather than
    // passed in, so recompositions reuse the same instances.
    val subscribedChannelsViewModel: SubscribedChannelsViewModel = hiltViewModel()
    val subscribedChannelsState by subscribedChannelsViewModel.container.stateFlow.collectAsState()

    val purchasedProductsState by purchasedProductsViewModel.container.stateFlow.collectAsState()

    val savedVideosViewModel: SavedVideosViewModel = hiltViewModel()
    val savedVideosState by savedVideosViewModel.container.stateFlow.collectAsState()

    // Remembered without keys, so the lambda is built once per composition and turns a channel's
    // id into a channel route.
    val openChannel = remember<(ChannelInfo) -> Unit> {
        {
            navController.navigate(
                ChannelRoute.INSTANCE.createRoute(
                    it.id
                )
            )
        }
    }

    // All four library view models send side effects to the same handler, which receives the cart
    // model for purchase updates. Each is collected once while the current lifecycle owner is started.
    subscribedChannelsViewModel.collectSideEffect(
        Lifecycle.State.STARTED,
        sideEffect = { handleSideEffect(navController, cartViewModel, it) }
    )

    watchHistoryVideosViewModel.collectSideEffect(
        Lifecycle.State.STARTED,
        sideEffect = { handleSideEffect(navController, cartViewModel, it) }
    )

    // The purchased-products model emits StoreAction effects, which the handler processes directly
    // instead of mapping them to a route.
    purchasedProductsViewModel.collectSideEffect(
        Lifecycle.State.STARTED,
        sideEffect = { handleSideEffect(navController, cartViewModel, it) }
    )

    savedVideosViewModel.collectSideEffect(
        Lifecycle.State.STARTED,
        sideEffect = { handleSideEffect(navController, cartViewModel, it) }
    )

    // Throws if no ViewModelStoreOwner is provided; the owner is handed to the shared route
    // definitions.
    val owner = LocalViewModelStoreOwner.current!!

    // The start destination string must match the route of the root composable registered below,
    // or the graph has no valid start.
    AnimatedNavHost(navController = navController, startDestination = "library") {

        // Shared app routes are registered into this same graph, so destinations such as channel
        // pages open inside the library's navigation stack.
        defineAppRoutes(navController, owner, landingPageViewModel, bottomPadding = bottomPadding)

        // Root destination; its transition lambdas return null, which leaves the animation to the
        // host's defaults.
        composable(
            "library",
            enterTransition = { null },
            popEnterTransition = { null },
            popExitTransition = { null }
        ) {
            // The library root receives every list model so it can show their content alongside
            // the navigation entries.
            LibraryView(
                libraryViewModel,
                videoPostDetailViewModel,
                purchasedProductsViewModel,
                watchHistoryVideosViewModel,
                subscribedChannelsViewModel,
                savedVideosViewModel,
                bottomPadding,
                navController,
            )
        }

        // Each list destination slides in from the right over 500 ms when pushed and slides back
        // out to the right over 500 ms when popped.
        composable(
            LibraryRoutes.PurchasedRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            popEnterTransition = { null },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // Refresh calls load and scrolling calls loadMore; the spinner follows only isLoading
            // here.
            catalogView(
                title = stringResource(R.string.library_title_purchased),
                onLoadMore = { purchasedProductsViewModel.loadMore() },
                onRefresh = { purchasedProductsViewModel.load() },
                onBack = { navController.popBackStack() },
                isLoading = purchasedProductsState.isLoading,
                items = purchasedProductsState.videos,
                showMenu = false,
                bottomPadding = bottomPadding,
                emptyText = stringResource(R.string.library_no_purchased_videos)
            )
        }

        composable(
            LibraryRoutes.SavedRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            popEnterTransition = { null },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // The saved title has its first letter capitalized before display; the other catalog
            // titles are used exactly as the resources give them.
            catalogView(
                title = stringResource(R.string.library_title_bookmarked).capitalize(),
                onLoadMore = { savedVideosViewModel.loadMore() },
                onRefresh = { savedVideosViewModel.load() },
                onBack = { navController.popBackStack() },
                isLoading = savedVideosState.isLoading,
                items = savedVideosState.videos,
                showMenu = false,
                bottomPadding = bottomPadding,
                emptyText = stringResource(R.string.library_no_saved_videos)
            )
        }

        composable(
            LibraryRoutes.WatchHistoryRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            popEnterTransition = { null },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // isLoading or isRefreshing both count as loading, so a pull-to-refresh also shows the
            // spinner; this is the only catalog list with its menu enabled.
            catalogView(
                title = stringResource(R.string.library_title_history),
                onBack = { navController.popBackStack() },
                onLoadMore = { watchHistoryVideosViewModel.loadMore() },
                onRefresh = { watchHistoryVideosViewModel.load() },
                isLoading = watchHistoryState.isLoading || watchHistoryState.isRefreshing,
                items = watchHistoryState.videos,
                showMenu = true,
                bottomPadding = bottomPadding,
                emptyText = stringResource(R.string.library_no_watch_history),
            )
        }

        composable(
            LibraryRoutes.FollowedRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            popEnterTransition = { null },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // Tapping a channel opens its channel route, and the follow toggle passes the channel
            // id and the new follow flag to setFollowChannel.
            SubscribedChannelsView(
                label = stringResource(R.string.library_title_subscribed),
                onBack = { navController.popBackStack() },
                channels = subscribedChannelsState.channels,
                onNavigateToChannel = { channel ->
                    navController.navigate(ChannelRoute.INSTANCE.createRoute(channel.id))
                },
                onSubscribe = { channelId, follow ->
                    subscribedChannelsViewModel.setFollowChannel(
                        channelId,
                        follow
                    )
                },
                bottomPadding = bottomPadding)
        }
    }

}

/**
 * Handles side effects emitted by the library view models: navigation requests
 * and updates of the purchased item ids on the cart.
 *
 * @param navController The controller used for navigation
 * @param model ViewModel for cart state management
 * @param effect The side effect emitted by the ViewModel
 */
private fun handleSideEffect(
    navController: NavHostController,
    model: CartViewModel,
    effect: SideEffect
) {
    // The three Navigation effect types yield a route that is navigated to at the end. StoreAction
    // cases are handled inline and return early, and any other effect is ignored.
    val route = when (effect) {
        is WatchHistorySideEffect.Navigation -> effect.route
        is SubscribedChannelsSideEffect.Navigation -> effect.route
        is SavedVideosSideEffect.Navigation -> effect.route

        is StoreAction.Navigation -> {
            // Logs the route before navigating to it directly.
            AppLogger.logInfo(
                "LibraryPage",
                "PurchasedProductsViewModelSideEffects.Navigation ${effect.route}"
            )
            navController.navigate(effect.route)
            return
        }
        is StoreAction.Update -> {
            AppLogger.logInfo(
                "LibraryPage",
                "PurchasedProductsViewModelSideEffects.Update ${effect.purchasedItemsIds}"
            )
            // Hands the purchased ids carried by the effect to the cart model, so cart state
            // tracks what the library reports as bought.
            model.setPurchasedItemsIds(effect.purchasedItemsIds)
            return
        }
        else -> return
    }

    // Reached only for the watch-history, subscribed-channels and saved-videos Navigation effects.
    navController.navigate(route)

}
