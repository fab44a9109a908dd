/*
 * Top-level composable for the activity. It draws a surface in the theme's surface color, inset
 * clear of the system bars, and places the whole navigation UI inside it. Every parameter is
 * forwarded unchanged to MainNavigationContent, and nothing is read, created or remembered at this
 * level.
 */
package com.garbetor.syc.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.google.accompanist.insets.systemBarsPadding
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
 * Takes every shared view model from the caller instead of creating any. As a result, screens
 * reached through the navigation graphs work on the very instances passed in here.
 */
@Composable
fun MainActivityContent(
    mainActivity: MainActivity,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    cameraViewModel: CameraViewModel,
    timestampsViewModel: VideoTimestampsViewModel,
    discoverViewModel: DiscoverPageViewModel,
    homeViewModel: HomeViewModel,
    resetPasswordViewModel: ResetPasswordViewModel,
    mainViewModel: MainViewModel,
    viewModelStoreOwner: ViewModelStoreOwner,
    categoriesViewModel: MainCategoriesViewModel,
    searchViewModel: SearchTitlesViewModel,
    audioViewModel: AudioPageViewModel,
) {
    // systemBarsPadding insets the content by the status and navigation bar sizes, so the nav host
    // and dialogs inside are laid out within the visible area.
    Surface(
        color = MaterialTheme.colors.surface,
        modifier = Modifier.systemBarsPadding()
    ) {
        // The argument order differs from this function's parameter order, so named arguments keep
        // each view model matched to its slot.
        MainNavigationContent(
            mainActivity = mainActivity,
            navController = navController,
            coroutineScope = coroutineScope,
            cameraViewModel = cameraViewModel,
            homeViewModel = homeViewModel,
            resetPasswordViewModel = resetPasswordViewModel,
            mainViewModel = mainViewModel,
            viewModelStoreOwner = viewModelStoreOwner,
            discoverViewModel = discoverViewModel,
            categoriesViewModel = categoriesViewModel,
            timestampsViewModel = timestampsViewModel,
            searchViewModel = searchViewModel,
            audioViewModel = audioViewModel
        )
    }
}
