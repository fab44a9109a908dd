package com.garbetor.syc.presentation

import androidx.navigation.NavController
import kotlinx.coroutines.delay

/**
 * Navigates to "home" first, waits briefly for the transition to settle, then navigates the
 * controller registered for "home" to [route].
 */
internal class NavigateToHomeThenRoute(
    private val navController: NavController,
    private val controllersByRoute: Map<String, NavController>,
    private val route: String,
) {
    suspend fun invoke() {
        navController.navigate("home")
        // Waits 100 ms for home to settle; cancellation during the wait skips the second
        // navigation.
        delay(100L)
        // Does nothing if no controller is registered for home.
        controllersByRoute["home"]?.navigate(route)
    }
}
