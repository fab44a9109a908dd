package com.garbetor.syc.presentation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop up to the graph's start destination, launch single-top
 * and restore the saved state of the target.
 */
internal class NavigateToStartDestination(
    private val navController: NavController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // The start destination is looked up on every call, so a graph set after construction is
        // still used.
        options.popUpTo(navController.graph.findStartDestination().id, StartPopUpToInclusive)
        options.launchSingleTop = true
        options.restoreState = true
    }
}
