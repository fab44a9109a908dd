/*
 * Builds the top-level navigation graph as a function object over NavGraphBuilder, so an instance
 * can be passed straight to a host as its builder. Invoking it registers two nested graphs: the
 * auth flow and the "home" flow. Each graph gets only the constructor dependencies its own builder
 * needs. The activity, view models, scope and controller are only held and forwarded, and nothing
 * here reads or changes their state.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.navigation
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation3.AuthNavigationRoute
import app.navigation3.RoutingRoute
import app.navigation3.MainTabs

/**
 * Implements (NavGraphBuilder) -> Unit so it can stand in for a builder lambda. No graph exists at
 * construction; destinations are added only when the host invokes the instance.
 */
internal class AnimatedNavGraph(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val resetPasswordViewModel: ResetPasswordViewModel,
    private val coroutineScope: CoroutineScope,
    private val mainViewModel: MainViewModel,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val discoverViewModel: DiscoverPageViewModel,
    private val categoriesViewModel: MainCategoriesViewModel,
    private val searchViewModel: SearchTitlesViewModel,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel,
    private val audioViewModel: AudioPageViewModel,
    private val timestampsViewModel: VideoTimestampsViewModel,
    private val focusManager: FocusManager,
) : (NavGraphBuilder) -> Unit {

    /**
     * The order of the two registrations does not decide where the app opens, because the host's
     * own startDestination argument chooses which graph is entered first.
     */
    @OptIn(ExperimentalAnimationApi::class)
    override fun invoke(it: NavGraphBuilder) {

        // MainNavigationContent uses AuthNavigationRoute as the host's start destination, so this
        // graph must stay registered here. Entering it lands on RoutingRoute.
        it.navigation(
            startDestination = RoutingRoute.INSTANCE.route,
            route = AuthNavigationRoute.INSTANCE.route,
            builder = AuthNavGraph(
                navController = navController,
                mainActivity = mainActivity,
                resetPasswordViewModel = resetPasswordViewModel,
                coroutineScope = coroutineScope,
                mainViewModel = mainViewModel
            )
        )
        // Nested graph under the literal route "home", entered at MainTabs.route. Any navigate
        // call that targets this graph has to use the same literal, since no shared constant ties
        // them together here.
        it.navigation(
            startDestination = MainTabs.route,
            route = "home",
            builder = HomeNavGraph(
                owner = viewModelStoreOwner,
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
    }
}
