/*
 * Decides whether the selected bottom tab sits at its start. The outer controller's current route
 * picks a tab, and that tab's own controller from the map must be on the route named like the tab.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class IsAtRootOfCurrentTab(
    private val navController: NavHostController,
    private val navControllers: Map<String, NavHostController?>
) : Lambda<Boolean>(0), Function0<Boolean> {
    // True when the selected tab's own controller is on the tab's root route.
    override fun invoke(): Boolean {
        // A missing outer route counts as "home". Unknown routes, absent map entries or null
        // controllers give false, so outer "discover" with an inner route other than "discover"
        // yields false.
        return when (navController.currentDestination?.route ?: "home") {
            "home" -> navControllers["home"]?.currentDestination?.route == "home"
            "discover" -> navControllers["discover"]?.currentDestination?.route == "discover"
            "library" -> navControllers["library"]?.currentDestination?.route == "library"
            "me" -> navControllers["me"]?.currentDestination?.route == "me"
            "audio" -> navControllers["audio"]?.currentDestination?.route == "audio"
            else -> false
        }
    }
}
