/*
 * Wraps LandingPage in a plain composable lambda, passing it the navigation controller, the
 * landing view model and the alpha state unchanged.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.landing_page.LandingPage
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel

fun LandingContent(
    navController: NavHostController,
    landingPageViewModel: LandingPageViewModel,
    alpha: State<Float>
): @Composable () -> Unit = {
    LandingPage(navController, landingPageViewModel, alpha)
}
