/*
 * Shows the home feed of recommended videos as one lazy column driven by the controller: optional
 * banners first, then the video rows emitted by ScopedResponsiveLazyList. The controller owns both
 * the list state and the UI state. The view reloads it on entering composition, asks it for more
 * rows near the end of the list, and maps its loading and error flags to a FetchStatus.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.garbetor.syc.presentation.home.views.PromotionBannerView
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.videos.ScopedResponsiveLazyList
import app.format.AppLogger
import app.navigation3.LandingPageRoute
import app.videos.RecommendedVideosResetAction

@Composable
fun RecommendedVideosView(
    controller: RecommendedVideosViewController,
    bottomPadding: MutableState<Float>,
    onNavigateToRoute: (String) -> Unit,
    showPromoBanner: Boolean = false,
    showGjwBanner: Boolean = false,
    showFooter: Boolean = false,
) {
    AppLogger.log("Recomposition", "Home.RecommendedVideosView")

    // Keyed on Unit, so reload runs once each time the view enters composition, not again when a
    // different controller is passed; the returned RecommendedVideosResetAction is the dispose
    // result, run when the view leaves.
    DisposableEffect(Unit) {
        controller.reload()
        RecommendedVideosResetAction(controller)
    }


    val state = controller.listState

    // loadMore is triggered through onBottomReached on the controller's own list state, with 2
    // passed as its threshold.
    state.onBottomReached(2) {
        controller.loadMore()
    }

    LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
        item(key = "topPadding") {}
        if (showGjwBanner) {
            item(key = "gjwBanner") {}
        }
        if (showPromoBanner) {
            item(key = "promoBanner") {
                PromotionBannerView(enabled = true) {
                    onNavigateToRoute(LandingPageRoute.INSTANCE.route)
                }
            }
        }
        // Loading wins over error: with isLoading and error both true the status is LOADING, and
        // it is SUCCESS only when both flags are false.
        ScopedResponsiveLazyList.emitVideoList(
            lazyList = this,
            videos = controller.getUiState().videos,
            fetchStatus = if (controller.getUiState().isLoading) FetchStatus.LOADING else if (controller.getUiState().error) FetchStatus.ERROR else FetchStatus.SUCCESS,
            isLoadingMore = controller.getUiState().isLoadingMore,
            onRetry = { controller.reload(true) },
            errorTag = "Home.RecommendedVideos",
            showFooter = showFooter,
            bottomPadding = bottomPadding,
        )
    }
}
