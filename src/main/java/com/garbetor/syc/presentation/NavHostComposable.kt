/*
 * Wraps MainContent so that its subtree resolves view models from a given ViewModelStoreOwner.
 * Every other parameter is forwarded unchanged by name. viewModelStoreOwner is used only here and
 * is not passed on. View models that arrive as arguments are unaffected by the provider, which
 * reaches only viewModel() calls made further down the tree.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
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
fun NavHostComposable(
    viewModelStoreOwner: ViewModelStoreOwner,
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
    navController: NavHostController,
) {
    // viewModel() lookups inside MainContent resolve against viewModelStoreOwner's store instead
    // of the enclosing owner. View models created there share its lifetime and instances.
    CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
        // The provided owner holds only inside this lambda, so the caller of NavHostComposable
        // still sees the enclosing LocalViewModelStoreOwner. MainContent reads four view models
        // from activity fields, so those ignore the provided owner as well.
        MainContent(
            activity = activity,
            discoverViewModel = discoverViewModel,
            categoriesViewModel = categoriesViewModel,
            searchViewModel = searchViewModel,
            cameraViewModel = cameraViewModel,
            mHomeViewModel = mHomeViewModel,
            audioViewModel = audioViewModel,
            videoTimestampsViewModel = videoTimestampsViewModel,
            scope = scope,
            startupState = startupState,
            mainViewModel = mainViewModel,
            navController = navController
        )
    }
}
