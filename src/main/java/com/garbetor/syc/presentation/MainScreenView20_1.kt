/*
 * Configures navigation options: it pops back to the start destination of the "me" tab's graph
 * while saving state, keeps a single top copy, and restores saved state.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

internal class MainScreenView20_1(
    private val navControllers: Map<String, NavHostController?>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = p1.let { navOptions ->
        (navOptions as NavOptionsBuilder).let { options ->
            options.popUpTo(navControllers["me"]?.let { it.graph.findStartDestination() }?.id ?: 0, MainScreenView20_1_1)
            options.launchSingleTop = true
            options.restoreState = true
        }
    }
}
