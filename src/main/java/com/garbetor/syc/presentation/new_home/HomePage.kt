/*
 * Shows the app's home screen inside an animated navigation host whose start route is "home". The
 * shared app routes are registered through defineAppRoutes, and the "home" route renders HomeView,
 * which navigates by passing route strings to the same controller. The view model store owner from
 * the enclosing composition is captured once and handed both to the shared routes and to the home
 * destination.
 */
package com.garbetor.syc.presentation.new_home

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import app.format.AppLogger
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.defineAppRoutes
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel

@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun HomePage(
    homeViewModel: HomeViewModel,
    landingPageViewModel: LandingPageViewModel,
    navController: NavHostController,
    bottomPadding: MutableState<Float>,
) {
    AppLogger.logVerbose("Recomposition", "HomePage")

    homeViewModel.Initialize()

    // Captured outside the nav host because each destination otherwise sees its own back stack
    // entry as the owner; re-providing it at the home route makes view models there resolve from
    // this outer store.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // The start destination must match the route string registered for HomeView below.
    AnimatedNavHost(navController = navController, startDestination = "home") {
        defineAppRoutes(
            builder = this,
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner,
            landingPageViewModel = landingPageViewModel,
            bottomPadding = bottomPadding
        )
        composable("home") {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                HomeView(
                    viewModel = homeViewModel,
                    onNavigate = { route ->
                        navController.navigate(route)
                    },
                    bottomPadding = bottomPadding
                )
            }
        }


    }
}
