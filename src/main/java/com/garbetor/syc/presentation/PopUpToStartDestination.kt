package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/** Clears the back stack up to and including the graph's start destination. */
internal class PopUpToStartDestination(
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The graph is read on each call, so it must already be set on the controller.
        navOptionsBuilder.popUpTo(navController.graph.startDestinationId, PopUpToInclusive)
    }
}
