/*
 * Renders the "me" tab and wires its sign-out flow. Like the other tab destinations, invoke stores
 * a remembered nav controller under "me" in the shared map and provides it and the injected
 * ViewModelStoreOwner to MePage. The class also takes the view models of the audio player, video
 * detail, home, discover and audio pages so that signing out can reset each of them before the
 * auth view model signs out; onAction is passed through as the page's refresh callback.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.me.views.MePage
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope

internal class MainScreenMeDestination(
    private val navControllers: MutableMap<String, NavHostController>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val cameraViewModel: CameraViewModel,
    private val authViewModel: AuthViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val videoPostDetailViewModel: VideoPostDetailViewModel,
    private val homeViewModel: HomeViewModel,
    private val discoverPageViewModel: DiscoverPageViewModel,
    private val audioPageViewModel: AudioPageViewModel,
    private val offsetState: MutableState<Float>,
    private val onAction: () -> Unit,
    private val landingPageViewModel: LandingPageViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val navController = rememberNavController()

        navControllers["me"] = navController

        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
            LocalNavHostController provides navController
        ) {
            MePage(
                cameraViewModel = cameraViewModel,
                authViewModel = authViewModel,
                // Clears the state of every screen before signing out
                onSignOut = remember(
                    audioPlayerViewModel,
                    videoPostDetailViewModel,
                    homeViewModel,
                    discoverPageViewModel,
                    audioPageViewModel,
                    authViewModel
                ) {
                    {
                        audioPlayerViewModel.close()
                        videoPostDetailViewModel.closeVideo()
                        homeViewModel.reset()
                        discoverPageViewModel.clearData()
                        audioPageViewModel.reset()
                        // Sign-out comes last in this sequence; moving it earlier would let it run
                        // before the player is closed and the pages are reset.
                        authViewModel.signOut()
                    }
                },
                navController = navController,
                offsetState = offsetState,
                refreshPage = onAction,
                landingPageViewModel = landingPageViewModel
            )
        }
    }
}
