/*
 * Renders the audio tab as a navigation destination: invoke creates a nav controller for the tab,
 * registers it in the shared navControllers map under "audio", and provides it together with the
 * injected ViewModelStoreOwner as composition locals around AudioPage. The map and offsetState are
 * shared with the other tab destinations, so whoever holds the map can reach this tab's
 * controller.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.audio.AudioPage
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope

internal class MainScreenAudioDestination(
    private val navControllers: MutableMap<String, NavHostController>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val audioPageViewModel: AudioPageViewModel,
    private val landingPageViewModel: LandingPageViewModel,
    private val offsetState: MutableState<Float>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // rememberNavController keeps the same controller across recompositions; if the
        // destination leaves composition and comes back, a new controller is created and the map
        // entry below is replaced by it.
        val navController = rememberNavController()

        navControllers["audio"] = navController

        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
            LocalNavHostController provides navController
        ) {
            AudioPage(
                navController = navController,
                audioPageViewModel = audioPageViewModel,
                landingPageViewModel = landingPageViewModel,
                offsetState = offsetState
            )
        }
    }
}
