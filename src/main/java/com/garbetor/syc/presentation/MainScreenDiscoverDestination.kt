/*
 * Renders the discover tab the same way as the other main-screen destinations: a controller
 * remembered per composition is stored under "discover" in the shared map, then DiscoverPage is
 * shown with that controller and the injected ViewModelStoreOwner provided as composition locals.
 * Alongside the discover and landing-page view models it receives the search-titles view model,
 * and the shared offsetState is passed as its bottomPadding.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPage
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope

internal class MainScreenDiscoverDestination(
    private val navControllers: MutableMap<String, NavHostController>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val discoverPageViewModel: DiscoverPageViewModel,
    private val landingPageViewModel: LandingPageViewModel,
    private val searchTitlesViewModel: SearchTitlesViewModel,
    private val offsetState: MutableState<Float>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val navController = rememberNavController()

        // Runs on every recomposition; the write repeats with the same remembered controller, so
        // the map entry only changes when the destination is composed anew.
        navControllers["discover"] = navController

        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
            LocalNavHostController provides navController
        ) {
            DiscoverPage(
                navController = navController,
                viewModel = discoverPageViewModel,
                landingPageViewModel = landingPageViewModel,
                searchTitlesViewModel = searchTitlesViewModel,
                bottomPadding = offsetState
            )
        }
    }
}
