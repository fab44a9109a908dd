/*
 * Stores the thirteen dependencies the activity's content needs and, when invoked inside
 * composition, passes them to MainActivityContent by parameter name. The constructor takes them in
 * one fixed order. The invoke call maps each stored property to its matching named parameter, so
 * the two orders never have to agree. Nothing is computed or cached here: every invoke composes
 * MainActivityContent with the same stored references.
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
 * Innermost of the three layers under MainScreen: the activity's content (surface and navigation),
 * given the dependencies by name because MainActivityContent takes them in another order.
 */
class MainActivityNavContent(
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
    /**
     * As an operator, an instance is called like a function, as in MainActivityNavContent(...)(),
     * and because invoke is composable that call is only valid from inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Two properties are renamed on the way: owner becomes viewModelStoreOwner and activity
        // becomes mainActivity. A new dependency needs both a property above and a named argument
        // here, or MainActivityContent never receives it.
        MainActivityContent(
            mainActivity = activity,
            navController = navController,
            coroutineScope = scope,
            cameraViewModel = cameraViewModel,
            timestampsViewModel = timestampsViewModel,
            discoverViewModel = discoverViewModel,
            homeViewModel = homeViewModel,
            resetPasswordViewModel = resetPasswordViewModel,
            mainViewModel = mainViewModel,
            viewModelStoreOwner = owner,
            categoriesViewModel = categoriesViewModel,
            searchViewModel = searchViewModel,
            audioViewModel = audioViewModel
        )
    }
}
