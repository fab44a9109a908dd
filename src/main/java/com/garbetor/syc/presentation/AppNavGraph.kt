package com.garbetor.syc.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.navigation3.ChannelRoute
import app.navigation3.LandingPageRoute
import app.navigation3.NewCategoryRoute
import app.navigation3.PlaylistRoute
import app.navigation3.PlaylistsRoute
import app.navigation3.Route
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.google.accompanist.navigation.animation.composable

/**
 * Registers each app route in the graph, in the order listed.
 * (Kotlin form of the decompiled AppNavGraph.java, whose route lambdas were compiler-generated
 * classes: the routes' screens, arguments and transitions are the Kotlin objects beside it.)
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
object AppNavGraph {
    // Each route passes the default values (an empty list, null) for the arguments it leaves out.
    fun defineAppRoutes(navGraphBuilder: NavGraphBuilder, navController: NavHostController, viewModelStoreOwner: ViewModelStoreOwner, landingPageViewModel: LandingPageViewModel, state: LazyListState?, bottomPadding: MutableState<Float>, mask: Int) {
        // Routes that declare arguments pass them as a list; routes without any pass an empty
        // argument list. No route has deep links, and none has its own exit transition (the
        // null one defers to the host).
        navGraphBuilder.composable(ChannelRoute.INSTANCE.route, arguments = listOf(navArgument("channelId", ChannelIdArgument)), enterTransition = { ChannelEnterTransition(this) }, exitTransition = { ChannelNullTransition(this) }, popExitTransition = { ChannelExitTransition(this) }, content = ChannelScreen(viewModelStoreOwner, navController, null, bottomPadding))
        // Only this route receives landingPageViewModel. Only it and the channel route receive
        // viewModelStoreOwner.
        navGraphBuilder.composable(LandingPageRoute.INSTANCE.route, arguments = emptyList(), enterTransition = { LandingEnterTransition(this) }, exitTransition = { LandingNullTransition(this) }, popExitTransition = { LandingExitTransition(this) }, content = LandingScreen(viewModelStoreOwner, navController, landingPageViewModel, bottomPadding))
        navGraphBuilder.composable(PlaylistsRoute.INSTANCE.route, arguments = emptyList(), enterTransition = { PlayListsEnterTransition(this) }, exitTransition = { PlayListsNullTransition(this) }, popExitTransition = { PlayListsExitTransition(this) }, content = PlayListsScreen(navController, bottomPadding))
        // The argument name "id" must match the placeholder in the route string, or the argument
        // is never filled.
        navGraphBuilder.composable(PlaylistRoute.INSTANCE.route, arguments = listOf(navArgument("id", PlayListIdArgument)), enterTransition = { PlayListEnterTransition(this) }, exitTransition = { PlayListNullTransition(this) }, popExitTransition = { PlayListExitTransition(this) }, content = PlayListDetailScreen(navController, bottomPadding))
        navGraphBuilder.composable(NewCategoryRoute.INSTANCE.route, arguments = listOf(navArgument("cat", CategoryIdArgument)), enterTransition = { CategoryEnterTransition(this) }, exitTransition = { CategoryNullTransition(this) }, popExitTransition = { CategoryExitTransition(this) }, content = CategoryScreen(navController, bottomPadding))
        // The only route with two arguments, album and trackId, so it passes an array to listOf
        // instead of a single entry.
        navGraphBuilder.composable(Route.AlbumRoutes.AlbumDetailRoute.INSTANCE.route, arguments = listOf(navArgument("album", AlbumDetailIdArgument), navArgument("trackId", AlbumDetailIdNullableArgument)), enterTransition = { AlbumDetailEnterTransition(this) }, exitTransition = { AlbumDetailNullTransition(this) }, popExitTransition = { AlbumDetailExitTransition(this) }, content = AlbumDetailScreen(navController, bottomPadding))
    }
}
