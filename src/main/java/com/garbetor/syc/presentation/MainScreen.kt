/*
 * Forwards the activity, its coroutine scope, its nav controller and ten view models or owners,
 * unchanged, to MainActivityThemeContent, then calls the object that constructor returns. The
 * arguments are positional, so their order here must match that constructor's parameter list.
 * MainScreen itself holds no state and computes nothing; it only builds the first layer and runs
 * it.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The activity's root screen: the theme, then the window insets, then the navigation
 * (MainActivityThemeContent and the layers it invokes), each given the activity's view models.
 */
@Composable
fun MainScreen(
    activity: MainActivity,
    navController: NavHostController,
    scope: CoroutineScope,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
    resetPasswordViewModel: ResetPasswordViewModel,
    mainViewModel: MainViewModel,
    viewModelStoreOwner: ViewModelStoreOwner,
    discoverViewModel: DiscoverPageViewModel,
    categoriesViewModel: MainCategoriesViewModel,
    searchViewModel: SearchTitlesViewModel,
    audioViewModel: AudioPageViewModel,
    timestampsViewModel: VideoTimestampsViewModel
) {
    // The trailing () calls the new object's invoke within this composition; building it without
    // that call would render nothing. A new instance is created on each recomposition of
    // MainScreen, carrying the same references passed in.
    MainActivityThemeContent(
        activity,
        navController,
        scope,
        cameraViewModel,
        homeViewModel,
        resetPasswordViewModel,
        mainViewModel,
        viewModelStoreOwner,
        discoverViewModel,
        categoriesViewModel,
        searchViewModel,
        audioViewModel,
        timestampsViewModel
    )()
}
