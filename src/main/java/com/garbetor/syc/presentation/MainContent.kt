/*
 * Root screen content that starts startup initialization on first composition. It then builds
 * remembered callbacks for language change and developer options and hands them, with the view
 * models, to MainScreenView. Four view models come from the activity's fields rather than from
 * parameters. The callbacks capture the arguments seen in the first composition.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

@Composable
fun MainContent(
    activity: MainActivity,
    discoverViewModel: DiscoverPageViewModel,
    categoriesViewModel: MainCategoriesViewModel,
    searchViewModel: SearchTitlesViewModel,
    cameraViewModel: CameraViewModel,
    mHomeViewModel: HomeViewModel,
    audioViewModel: AudioPageViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    scope: CoroutineScope,
    startupState: MutableState<Boolean>,
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    // Keyed on Unit, so the block runs once when MainContent enters composition and not on
    // recomposition. It runs again only if MainContent leaves and re-enters composition.
    LaunchedEffect(Unit) {
        InitializeCoroutineLambda(scope, startupState, activity, cameraViewModel, mHomeViewModel)()
    }
    val mainScreenViewModel = activity.mainScreenViewModel
    val audioPlayerViewModel = activity.audioPlayerViewModel
    val authViewModel = activity.mAuthViewModel
    val navigationViewModel = activity.navigationViewModel
    // remember with no keys keeps its first instance, so later changes to scope or to the view
    // models reach neither this callback nor the dev options one.
    val onLanguageChanged = remember {
        OnLanguageChanged(scope, audioViewModel, activity, cameraViewModel, mHomeViewModel)
    }
    val enableDevOptionsAndNavigate = remember {
        EnableDevOptionsAndNavigate(mainViewModel, navController)
    }
    MainScreenView(
        mainScreenViewModel,
        discoverViewModel,
        categoriesViewModel,
        searchViewModel,
        cameraViewModel,
        mHomeViewModel,
        audioViewModel,
        audioPlayerViewModel,
        videoTimestampsViewModel,
        navigationViewModel,
        authViewModel,
        onLanguageChanged,
        enableDevOptionsAndNavigate
    )
}
