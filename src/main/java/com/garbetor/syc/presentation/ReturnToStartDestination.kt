/*
 * Options for top-level navigation that keep only one copy of the target on top and bring back its
 * saved state.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Pops the back stack to the start destination while saving state.
 */
internal class ReturnToStartDestination(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // findStartDestination follows nested graphs down to the actual start destination.
        options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        options.launchSingleTop = true
        options.restoreState = true
    }
}
