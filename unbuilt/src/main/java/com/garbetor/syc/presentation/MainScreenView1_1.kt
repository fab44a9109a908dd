package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal class MainScreenView1_1(
    private val navController: NavHostController,
    private val navControllers: Map<String, NavHostController?>
) : Lambda<Boolean>(0), Function0<Boolean> {
    // True when the selected tab's own controller is on the tab's root route.
    override fun invoke(): Boolean {
        // A null outer value defaults to "home"; an unlisted key or a missing map entry yields
        // false.
        return when (navController.g()?.q ?: "home") {
            "home" -> navControllers["home"]?.g()?.q == "home"
            "discover" -> navControllers["discover"]?.g()?.q == "discover"
            "library" -> navControllers["library"]?.g()?.q == "library"
            "me" -> navControllers["me"]?.g()?.q == "me"
            "audio" -> navControllers["audio"]?.g()?.q == "audio"
            else -> false
        }
    }
}
