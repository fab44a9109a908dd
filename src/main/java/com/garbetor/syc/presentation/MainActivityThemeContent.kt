/*
 * Applies the app theme, imported as AppTheme, around the insets layer as the outermost step of a
 * chain of wrapper classes. Calling invoke builds MainActivityInsetsContent, which then builds
 * MainActivityNavContent. Each layer passes the same thirteen values through in the same order. No
 * layer keeps state; each adds only one composition wrapper.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.theme.SYCTheme as AppTheme
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class MainActivityThemeContent(
    val activity: MainActivity,
    val navController: NavHostController,
    val scope: CoroutineScope,
    val cameraViewModel: CameraViewModel,
    val homeViewModel: HomeViewModel,
    val resetPasswordViewModel: ResetPasswordViewModel,
    val mainViewModel: MainViewModel,
    val owner: ViewModelStoreOwner,
    val discoverViewModel: DiscoverPageViewModel,
    val categoriesViewModel: MainCategoriesViewModel,
    val searchViewModel: SearchTitlesViewModel,
    val audioViewModel: AudioPageViewModel,
    val timestampsViewModel: VideoTimestampsViewModel
) {
    @Composable
    operator fun invoke() {
        // Because this wraps the insets and navigation layers, theme values read anywhere below
        // come from AppTheme.
        AppTheme(
            content = {
                MainActivityInsetsContent(
                    activity,
                    navController,
                    scope,
                    cameraViewModel,
                    homeViewModel,
                    resetPasswordViewModel,
                    mainViewModel,
                    owner,
                    discoverViewModel,
                    categoriesViewModel,
                    searchViewModel,
                    audioViewModel,
                    timestampsViewModel
                )()
            }
        )
    }
}
