/*
 * Builds the inside of the "home" nested graph as a function object over NavGraphBuilder. It
 * registers two destinations. The first is the main tabs screen, whose content MainTabsContent
 * builds from every forwarded view model and helper. The second is the DevOptionsRoute screen,
 * whose content comes from DevOptionsNavGraph. All dependencies arrive through the constructor and
 * are passed on unchanged.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation3.DevOptionsRoute
import app.navigation3.MainTabs

/**
 * AnimatedNavGraph constructs this with the host's own navController. Navigation from either
 * destination therefore acts on the one back stack that the host shows.
 */
internal class HomeNavGraph(
    private val owner: ViewModelStoreOwner,
    private val mainActivity: MainActivity,
    private val discoverViewModel: DiscoverPageViewModel,
    private val categoriesViewModel: MainCategoriesViewModel,
    private val searchViewModel: SearchTitlesViewModel,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel,
    private val audioViewModel: AudioPageViewModel,
    private val timestampsViewModel: VideoTimestampsViewModel,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    @OptIn(ExperimentalAnimationApi::class)
    override fun invoke(it: NavGraphBuilder) {

        // Passing null for both transitions makes this destination fall back to the host's default
        // animations rather than defining its own. The content lambda is created once, when the
        // graph is built, and runs each time the destination is composed.
        it.composable(
            MainTabs.route,
            enterTransition = null,
            exitTransition = null,
            content = MainTabsContent(
                owner = owner,
                mainActivity = mainActivity,
                discoverViewModel = discoverViewModel,
                categoriesViewModel = categoriesViewModel,
                searchViewModel = searchViewModel,
                cameraViewModel = cameraViewModel,
                homeViewModel = homeViewModel,
                audioViewModel = audioViewModel,
                timestampsViewModel = timestampsViewModel,
                coroutineScope = coroutineScope,
                focusManager = focusManager,
                mainViewModel = mainViewModel,
                navController = navController
            )
        )
        // No transitions are given, so this screen also uses the host defaults. Its back and
        // sign-out actions come from the navController and activity captured here.
        it.composable(
            DevOptionsRoute.INSTANCE.route,
            content = DevOptionsNavGraph(
                navController = navController,
                mainActivity = mainActivity
            )
        )
    }
}
