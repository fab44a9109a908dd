/*
 * Options for tab-style navigation: from home → discover → details, navigating to audio pops
 * discover and details with their state saved, and a later return to discover restores details.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class ResetToStartDestination(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        options.launchSingleTop = true
        options.restoreState = true
    }
}
