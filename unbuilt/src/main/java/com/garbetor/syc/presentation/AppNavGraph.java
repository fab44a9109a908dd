package com.garbetor.syc.presentation;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.internal.g_2;
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel;

import androidx.compose.runtime.MutableState;

import k5.l_2;
import k5.m_2;

import m0.c_2;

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
    // The trailing numbers mark which optional arguments of each route take their defaults.
    public static void defineAppRoutes(l_2 navGraphBuilder, m_2 navController, ViewModelStoreOwner viewModelStoreOwner, LandingPageViewModel landingPageViewModel, LazyListState state, MutableState bottomPadding, int mask) {
        // Routes that declare arguments pass 20 as the last value; routes with a null argument
        // list pass 22, which is 20 plus bit 2.
        f.a_2.d(navGraphBuilder, ChannelRoute.INSTANCE.route, g_2.o(a6.a_2.i("channelId", BaseAnimatedNavHostKt$defineChannelRoute$1.INSTANCE)), null, BaseAnimatedNavHostKt$defineChannelRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$defineChannelRoute$3.INSTANCE, BaseAnimatedNavHostKt$defineChannelRoute$4.INSTANCE, c_2.g(-2143332533, true, new BaseAnimatedNavHostKt$defineChannelRoute$5(viewModelStoreOwner, navController, null, bottomPadding)), 20);
        // Only this route receives landingPageViewModel. Only it and the channel route receive
        // viewModelStoreOwner.
        f.a_2.d(navGraphBuilder, LandingPageRoute.INSTANCE.route, null, null, BaseAnimatedNavHostKt$defineLandingPageRoute$1.INSTANCE, null, BaseAnimatedNavHostKt$defineLandingPageRoute$2.INSTANCE, BaseAnimatedNavHostKt$defineLandingPageRoute$3.INSTANCE, c_2.g(-930180207, true, new BaseAnimatedNavHostKt$defineLandingPageRoute$4(viewModelStoreOwner, navController, landingPageViewModel, bottomPadding)), 22);
        f.a_2.d(navGraphBuilder, PlaylistsRoute.INSTANCE.route, null, null, BaseAnimatedNavHostKt$definePlayListsRoute$1.INSTANCE, null, BaseAnimatedNavHostKt$definePlayListsRoute$2.INSTANCE, BaseAnimatedNavHostKt$definePlayListsRoute$3.INSTANCE, c_2.g(1237097392, true, new BaseAnimatedNavHostKt$definePlayListsRoute$4(navController, bottomPadding)), 22);
        // The argument name "id" must match the placeholder in the route string, or the argument
        // is never filled.
        f.a_2.d(navGraphBuilder, PlaylistRoute.INSTANCE.route, g_2.o(a6.a_2.i("id", BaseAnimatedNavHostKt$definePlayListDetailRoute$1.INSTANCE)), null, BaseAnimatedNavHostKt$definePlayListDetailRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$definePlayListDetailRoute$3.INSTANCE, BaseAnimatedNavHostKt$definePlayListDetailRoute$4.INSTANCE, c_2.g(823681284, true, new BaseAnimatedNavHostKt$definePlayListDetailRoute$5(navController, bottomPadding)), 20);
        f.a_2.d(navGraphBuilder, NewCategoryRoute.INSTANCE.route, g_2.o(a6.a_2.i("cat", BaseAnimatedNavHostKt$defineCategoryRoute$1.INSTANCE)), null, BaseAnimatedNavHostKt$defineCategoryRoute$2.INSTANCE, null, BaseAnimatedNavHostKt$defineCategoryRoute$3.INSTANCE, BaseAnimatedNavHostKt$defineCategoryRoute$4.INSTANCE, c_2.g(542865353, true, new BaseAnimatedNavHostKt$defineCategoryRoute$5(navController, bottomPadding)), 20);
        // The only route with two arguments, album and trackId, so it passes an array to g_2.p
        // instead of a single entry to g_2.o.
        f.a_2.d(navGraphBuilder, MusicRoutes.AlbumRoutes.AlbumDetailRoute.INSTANCE.route, g_2.p(new k5.c_2[]{a6.a_2.i("album", BaseAnimatedNavHostKt$defineAlbumDetailRoute$1.INSTANCE), a6.a_2.i("trackId", BaseAnimatedNavHostKt$defineAlbumDetailRoute$2.INSTANCE)}), null, BaseAnimatedNavHostKt$defineAlbumDetailRoute$3.INSTANCE, null, BaseAnimatedNavHostKt$defineAlbumDetailRoute$4.INSTANCE, BaseAnimatedNavHostKt$defineAlbumDetailRoute$5.INSTANCE, c_2.g(-1335897679, true, new BaseAnimatedNavHostKt$defineAlbumDetailRoute$6(navController, bottomPadding)), 20);
    }
}
