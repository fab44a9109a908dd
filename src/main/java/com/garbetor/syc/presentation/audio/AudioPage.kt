package com.garbetor.syc.presentation.audio

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.defineAppRoutes
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable

/**
 * The audio tab: its own nav host, with the audio page at "audio" and the app's shared routes
 * (album detail, landing page …) on top of it, all under the one view-model store of the tab.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AudioPage(
    navController: NavHostController,
    audioPageViewModel: AudioPageViewModel,
    landingPageViewModel: LandingPageViewModel,
    offsetState: MutableState<Float>,
) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    AnimatedNavHost(navController = navController, startDestination = "audio") {
        defineAppRoutes(
            builder = this,
            navController = navController,
            viewModelStoreOwner = viewModelStoreOwner,
            landingPageViewModel = landingPageViewModel,
            bottomPadding = offsetState
        )
        val pageContent = AudioPageNavContent(audioPageViewModel, offsetState, 0)
        composable("audio") { entry ->
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                pageContent(this, entry)
            }
        }
    }
}
