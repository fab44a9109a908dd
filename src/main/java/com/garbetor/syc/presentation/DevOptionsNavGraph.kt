/*
 * Returns the composable content for one destination. That content obtains a Hilt-provided
 * ObdaTixViewModel and shows ObdaTixView, with back and sign-out both wired to the shared nav
 * controller.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import unnamed.ObdaTixView
import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel

/**
 * hiltViewModel is scoped to the back-stack entry the content runs in, so the view model lives
 * until popBackStack removes this destination.
 */
@OptIn(ExperimentalAnimationApi::class)
internal fun DevOptionsNavGraph(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val obdaTixViewModel = hiltViewModel<ObdaTixViewModel>()
    ObdaTixView(
        viewModel = obdaTixViewModel,
        onBack = { navController.popBackStack() },
        onSignOut = OnSignOut(mainActivity, navController)
    )
}
