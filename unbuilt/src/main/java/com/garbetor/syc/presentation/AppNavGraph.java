package com.garbetor.syc.presentation;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.collections.CollectionsKt;
import com.google.accompanist.navigation.animation.NavGraphBuilderKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation3.ChannelRoute;
import app.navigation3.LandingPageRoute;
import navigation.MusicRoutes;
import app.navigation3.NewCategoryRoute;
import app.navigation3.PlaylistRoute;
import app.navigation3.PlaylistsRoute;

/**
 * Registers each app route in the graph, in the order listed.
 */
public final class AppNavGraph {
    // Each route passes the default values (an empty list, null) for the arguments it leaves out.
    public static void defineAppRoutes(NavGraphBuilder navGraphBuilder, NavHostController navController, ViewModelStoreOwner viewModelStoreOwner, LandingPageViewModel landingPageViewModel, LazyListState state, MutableState bottomPadding, int mask) {
        // Routes that declare arguments pass them as a list; routes without any pass an empty
        // argument list. No route has deep links or its own exit transition.
        NavGraphBuilderKt.composable(navGraphBuilder, ChannelRoute.INSTANCE.route, CollectionsKt.listOf(NamedNavArgumentKt.navArgument("channelId", BaseAnimatedNavHostKt$defineChannelRoute$1.INSTANCE)), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$defineChannelRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$defineChannelRoute$3.INSTANCE, BaseAnimatedNavHostKt$defineChannelRoute$4.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-2143332533, true, new BaseAnimatedNavHostKt$defineChannelRoute$5(viewModelStoreOwner, navController, null, bottomPadding)));
        // Only this route receives landingPageViewModel. Only it and the channel route receive
        // viewModelStoreOwner.
        NavGraphBuilderKt.composable(navGraphBuilder, LandingPageRoute.INSTANCE.route, CollectionsKt.emptyList(), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$defineLandingPageRoute$1.INSTANCE, null, BaseAnimatedNavHostKt$defineLandingPageRoute$2.INSTANCE, BaseAnimatedNavHostKt$defineLandingPageRoute$3.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-930180207, true, new BaseAnimatedNavHostKt$defineLandingPageRoute$4(viewModelStoreOwner, navController, landingPageViewModel, bottomPadding)));
        NavGraphBuilderKt.composable(navGraphBuilder, PlaylistsRoute.INSTANCE.route, CollectionsKt.emptyList(), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$definePlayListsRoute$1.INSTANCE, null, BaseAnimatedNavHostKt$definePlayListsRoute$2.INSTANCE, BaseAnimatedNavHostKt$definePlayListsRoute$3.INSTANCE, ComposableLambdaKt.composableLambdaInstance(1237097392, true, new BaseAnimatedNavHostKt$definePlayListsRoute$4(navController, bottomPadding)));
        // The argument name "id" must match the placeholder in the route string, or the argument
        // is never filled.
        NavGraphBuilderKt.composable(navGraphBuilder, PlaylistRoute.INSTANCE.route, CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", BaseAnimatedNavHostKt$definePlayListDetailRoute$1.INSTANCE)), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$definePlayListDetailRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$definePlayListDetailRoute$3.INSTANCE, BaseAnimatedNavHostKt$definePlayListDetailRoute$4.INSTANCE, ComposableLambdaKt.composableLambdaInstance(823681284, true, new BaseAnimatedNavHostKt$definePlayListDetailRoute$5(navController, bottomPadding)));
        NavGraphBuilderKt.composable(navGraphBuilder, NewCategoryRoute.INSTANCE.route, CollectionsKt.listOf(NamedNavArgumentKt.navArgument("cat", BaseAnimatedNavHostKt$defineCategoryRoute$1.INSTANCE)), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$defineCategoryRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$defineCategoryRoute$3.INSTANCE, BaseAnimatedNavHostKt$defineCategoryRoute$4.INSTANCE, ComposableLambdaKt.composableLambdaInstance(542865353, true, new BaseAnimatedNavHostKt$defineCategoryRoute$5(navController, bottomPadding)));
        // The only route with two arguments, album and trackId, so it passes an array to listOf
        // instead of a single entry.
        NavGraphBuilderKt.composable(navGraphBuilder, MusicRoutes.AlbumRoutes.AlbumDetailRoute.INSTANCE.route, CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("album", BaseAnimatedNavHostKt$defineAlbumDetailRoute$1.INSTANCE), NamedNavArgumentKt.navArgument("trackId", BaseAnimatedNavHostKt$defineAlbumDetailRoute$2.INSTANCE)}), CollectionsKt.emptyList(), BaseAnimatedNavHostKt$defineAlbumDetailRoute$3.INSTANCE, null, BaseAnimatedNavHostKt$defineAlbumDetailRoute$4.INSTANCE, BaseAnimatedNavHostKt$defineAlbumDetailRoute$5.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-1335897679, true, new BaseAnimatedNavHostKt$defineAlbumDetailRoute$6(navController, bottomPadding)));
    }
}
