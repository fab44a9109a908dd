package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the tabs destination of the home graph (HomeNavGraph): the tab host, with a start
 * flag that the first initialization sets (InitializeCoroutineLambda) and that outlives recomposition.
 */
internal fun MainTabsContent(
    owner: ViewModelStoreOwner,
    mainActivity: MainActivity,
    discoverViewModel: DiscoverPageViewModel,
    categoriesViewModel: MainCategoriesViewModel,
    searchViewModel: SearchTitlesViewModel,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
    audioViewModel: AudioPageViewModel,
    timestampsViewModel: VideoTimestampsViewModel,
    coroutineScope: CoroutineScope,
    focusManager: FocusManager,
    mainViewModel: MainViewModel,
    navController: NavHostController
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val startupState = rememberSaveable { mutableStateOf(false) }
    NavHostComposable(
        viewModelStoreOwner = owner,
        activity = mainActivity,
        discoverViewModel = discoverViewModel,
        categoriesViewModel = categoriesViewModel,
        searchViewModel = searchViewModel,
        cameraViewModel = cameraViewModel,
        mHomeViewModel = homeViewModel,
        audioViewModel = audioViewModel,
        videoTimestampsViewModel = timestampsViewModel,
        scope = coroutineScope,
        startupState = startupState,
        mainViewModel = mainViewModel,
        navController = navController
    )
}
