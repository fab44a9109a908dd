/*
 * Supplies the options for top-level switches: pop to the graph's start destination while saving
 * the popped state, avoid a duplicate copy on top, and restore any saved state.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class NavigateToStartDestination(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        options.launchSingleTop = true
        options.restoreState = true
    }
}
