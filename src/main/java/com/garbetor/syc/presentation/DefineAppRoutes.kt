package com.garbetor.syc.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel

/**
 * The app's shared routes (channel, landing page, playlists, playlist, category, album detail)
 * added to a tab's nav graph, as the tabs' pages call it: the graph named as builder.
 */
fun defineAppRoutes(
    builder: NavGraphBuilder,
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    landingPageViewModel: LandingPageViewModel,
    state: LazyListState? = null,
    bottomPadding: MutableState<Float>,
) {
    AppNavGraph.defineAppRoutes(builder, navController, viewModelStoreOwner, landingPageViewModel, state, bottomPadding, 0)
}

/** The same routes, added from inside the tab's nav-host builder. */
fun NavGraphBuilder.defineAppRoutes(
    navController: NavHostController,
    homeViewStoreOwner: ViewModelStoreOwner,
    landingPageViewModel: LandingPageViewModel,
    bottomPadding: MutableState<Float>,
) {
    AppNavGraph.defineAppRoutes(this, navController, homeViewStoreOwner, landingPageViewModel, null, bottomPadding, 0)
}
