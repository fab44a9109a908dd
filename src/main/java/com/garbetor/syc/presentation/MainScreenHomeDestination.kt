/*
 * Renders the home tab: invoke remembers a nav controller, records it in the shared map under
 * "home" and wraps HomePage in composition locals for the injected ViewModelStoreOwner and that
 * controller, so view models and navigation looked up below resolve to these instances rather than
 * the enclosing ones.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.new_home.HomePage
import com.garbetor.syc.presentation.new_home.HomeViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope

internal class MainScreenHomeDestination(
    private val navControllers: MutableMap<String, NavHostController>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val homeViewModel: HomeViewModel,
    private val landingPageViewModel: LandingPageViewModel,
    private val offsetState: MutableState<Float>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val navController = rememberNavController()

        navControllers["home"] = navController

        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
            LocalNavHostController provides navController
        ) {
            // Arguments are positional up to bottomPadding, so their order must match HomePage's
            // parameters; the shared offsetState goes in as the bottom padding.
            HomePage(homeViewModel, landingPageViewModel, navController, bottomPadding = offsetState)
        }
    }
}
