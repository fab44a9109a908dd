/*
 * Hosts an animated navigation graph that starts on the discover view and also holds a search
 * screen plus the routes added by defineAppRoutes. Tapping search on the discover view navigates
 * to the search route, which fades in over 500 ms and slides out left when leaving forward or
 * right when popped. Both screens receive the view model store owner that was current when
 * DiscoverPage was composed. The shared bottomPadding state goes to every screen and to
 * defineAppRoutes.
 */
package com.garbetor.syc.presentation.discover2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.defineAppRoutes
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover.views.DiscoverSearchView
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import app.navigation3.Route

/**
 * The opt-in is needed because the animated host and its transition lambdas use experimental
 * Compose animation APIs.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun DiscoverPage(
    navController: NavHostController,
    viewModel: DiscoverPageViewModel,
    landingPageViewModel: LandingPageViewModel,
    searchTitlesViewModel: SearchTitlesViewModel,
    bottomPadding: MutableState<Float>
) {
    // Because this call sits in the composable body, it runs again on every recomposition of
    // DiscoverPage, not just once.
    viewModel.observeState()
    // This is read outside the host, where it is still the caller's owner; the !! throws if no
    // owner is provided.
    val homeStoreOwner = LocalViewModelStoreOwner.current!!
    // startDestination must match the route string of the first composable declared below.
    AnimatedNavHost(
        navController = navController,
        startDestination = "discover",
        builder = {
            defineAppRoutes(
                navController = navController,
                homeViewStoreOwner = homeStoreOwner,
                landingPageViewModel = landingPageViewModel,
                bottomPadding = bottomPadding
            )
            composable(
                route = "discover",
                content = {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides homeStoreOwner) {
                        // bottomPadding is passed positionally as the third argument.
                        DiscoverView(
                            viewModel = viewModel,
                            onNavigateToSearch = { navController.navigate(Route.SearchRoutes.SearchRoute.INSTANCE.route) },
                            bottomPadding
                        )
                    }
                }
            )
            composable(
                route = Route.SearchRoutes.SearchRoute.INSTANCE.route,
                enterTransition = { fadeIn(animationSpec = tween(500)) },
                exitTransition = { slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500)) },
                popEnterTransition = { fadeIn(animationSpec = tween(500)) },
                popExitTransition = { slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500)) }
            ) {
                // The owner is re-provided because the navigation host otherwise supplies the back
                // stack entry as owner, which would give this screen separate view models.
                CompositionLocalProvider(LocalViewModelStoreOwner provides homeStoreOwner) {
                    DiscoverSearchView(
                        discoverNavController = navController,
                        searchTitlesViewModel = searchTitlesViewModel,
                        bottomPadding = bottomPadding
                    )
                }
            }
        }
    )

}
