/*
 * Builds the landing destination. LandingContent is composed under a CompositionLocalProvider that
 * sets LocalViewModelStoreOwner to the owner passed in.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.landing_page.LandingPageViewModel

/**
 * The landing view model comes in ready-made instead of through hiltViewModel(). The swapped owner
 * therefore only affects view models that LandingPage and its children look up themselves.
 */
fun LandingScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController,
    landingPageViewModel: LandingPageViewModel,
    alpha: State<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        content = LandingContent(navController, landingPageViewModel, alpha)
    )
}
