/*
 * Shows a category's scrolling video feed, driven by a CategoryViewController, and a placeholder
 * list for loading. CategoryView starts the first load, hooks the controller's shared list state
 * to paging, and turns the controller's state flags into one fetch status for the shared video
 * list. Optional banners and a header spacer come first as keyed items, ahead of the videos.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.home.views.PromotionBanner
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.ext.OnLoadMore
import com.garbetor.syc.presentation.shared.videos.videoList
import model.Channel
import model.Video
import app.navigation3.LandingPageRoute

@Composable
fun CategoryView(controller: CategoryViewController, onNavigateToRoute: (String) -> Unit, bottomPadding: State<Float>, showPromoBanner: Boolean = false, showGjwBanner: Boolean = false, showBottomDivider: Boolean = false) {
    // Keyed on Unit, this effect runs once each time the view enters composition, so recomposition
    // does not call load(false) again.
    DisposableEffect(Unit) {
        controller.load(false)
        onDispose {  }
    }
    // Request the next page once the list is scrolled close to its end
    val onLoadMoreVideos = remember(controller) { controller::loadMoreVideos }
    // Because the callback is remembered per controller, each recomposition passes the same
    // function reference.
    controller.state.listState.OnLoadMore(2, onLoadMoreVideos)
    LazyColumn(modifier = Modifier.fillMaxSize(), state = controller.state.listState) {
        // Fixed keys keep each header item's identity when the banner flags switch items in or
        // out.
        item(key = "topPadding") {
            FixedHeaderSpacer(modifier = Modifier)
        }
        if(showGjwBanner) {
            item(key = "gjwBanner") {
                GjwBanner()
            }
        }
        if(showPromoBanner) {
            item(key = "promoBanner") {
                PromotionBanner(restrictToPremiumSubscription = true, onClickCallback = {
                    onNavigateToRoute(LandingPageRoute.INSTANCE.route)
                })
            }
        }
        videoList(
            controller.state.videos,
            if (controller.state.screenLoading) FetchStatus.LOADING else if (controller.state.error) FetchStatus.ERROR else FetchStatus.SUCCESS,
            controller.state.nextPageLoading,
            {
                // The reload callback calls load(true), unlike the first load's false.
                controller.load(true)
            },
            "Home.CatView",
            showBottomDivider,
            bottomPadding
        )
    }
}

// Placeholder list shown while the category content is loading
@Composable
fun CategoryPageShimmer() {
    val videos = remember { emptyList<Video>() }
    val onClickVideo = remember<(Video, Float) -> Unit> { { _, _ -> } }
    val onClickChannel = remember<(Channel) -> Unit> { {} }
    val onReload = remember<() -> Unit> { {} }
    LazyColumn {
        item {
            FixedHeaderSpacer(modifier = Modifier)
        }
        // The empty list with LOADING status makes the shared video list draw its loading state.
        videoList(videos, FetchStatus.LOADING, false, onReload, "Home.CatViewShimmer", bottomPadding = null)
    }
}
