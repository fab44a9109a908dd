/*
 * Completes sign-in or sign-up by popping one auth entry, logging both routes and routing the main
 * navigation controller.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import app.format.AppLogger as AppLog
import app.navigation3.Route

/**
 * Closes the auth flow, moves to [targetRoute] unless it is already shown and,
 * for the main route, runs the cold-start initialization.
 */
internal suspend fun onSignInUp(
    authNavController: NavHostController,
    targetRoute: String,
    navController: NavHostController,
    activity: MainActivity,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
) {
    // Only the top entry of the auth back stack is popped.
    authNavController.popBackStack()
    AppLog.d(
        "MainActivity",
        "onSignIn/Up(): targetRoute=" + targetRoute + ", currentRoute=" +
            navController.currentBackStackEntry?.destination?.route
    )
    // Navigation is skipped when targetRoute is already current, so no second copy of it is
    // stacked.
    if (navController.currentBackStackEntry?.destination?.route != targetRoute) {
        // The start destination and everything above it are removed, so pressing back afterwards
        // does not return to earlier screens.
        navController.navigate(targetRoute, PopUpToStartDestination(navController))
    }
    // Initialization still runs when navigation was skipped, for example if home was already the
    // current route.
    if (targetRoute == Route.MainTabs.HomeTab.INSTANCE.route) {
        activity.runInitialization(cameraViewModel, homeViewModel, isColdStart = true)
    }
}
