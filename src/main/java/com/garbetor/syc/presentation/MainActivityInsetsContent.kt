/*
 * Wraps the navigation content in a window-insets provider, so composables below it can read
 * window insets. Each property is passed unchanged and in constructor order to
 * MainActivityNavContent. That object is built anew and invoked every time invoke recomposes. The
 * class keeps no state of its own and sits between MainActivityThemeContent and the navigation
 * layer.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import com.google.accompanist.insets.ProvideWindowInsets
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class MainActivityInsetsContent(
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
        // Inset animations are turned off, so inset values change in one step rather than
        // following keyboard or bar animations frame by frame.
        ProvideWindowInsets(
            windowInsetsAnimationsEnabled = false
        ) {
            // The trailing () invokes the newly built object. Without it, the navigation content
            // would be constructed but never composed.
            MainActivityNavContent(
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
    }
}
