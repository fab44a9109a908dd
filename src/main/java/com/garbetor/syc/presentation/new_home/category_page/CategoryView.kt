/*
 * Renders a category's video feed as a lazy list, plus a loading skeleton with the same layout.
 * CategoryView starts the controller's load when it enters composition and cancels it when it
 * leaves. It asks the controller for more videos as the list nears its end. On each recomposition
 * it reads the controller's UI state to pick the fetch status it hands to emitVideoList.
 */
package com.garbetor.syc.presentation.new_home.category_page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.home.views.GJWBannerView
import com.garbetor.syc.presentation.home.views.PromotionBannerView
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.videos.emitVideoList
import app.model.Channel
import app.model.VideoItem
import app.navigation3.LandingPageRoute

@Composable
fun CategoryPageShimmer() {
    // Placeholder data and no-op callbacks for the loading skeleton
    val videos = remember { emptyList<VideoItem>() }
    // Wrapping each lambda in remember keeps the same instance across recompositions.
    val onClickVideo: (VideoItem, Float) -> Unit = remember { { _, _ -> } }
    val onClickChannel: (Channel) -> Unit = remember { {} }
    val onReload: () -> Unit = remember { {} }
    LazyColumn{
        item{ Spacer(Modifier.size(8.dp)) }
        // With no videos and LOADING status, the loading state is all that emitVideoList is given
        // to show.
        emitVideoList(
            videos,
            FetchStatus.LOADING,
            false,
            onReload,
            eventPrefix = "Home.CatViewShimmer",
            bottomPadding = null,
            compact = false
        )
    }
}

@Composable
fun CategoryView(
    controller: CategoryViewController,
    bottomPadding: State<Float>,
    onSelect: ((String) -> Unit)? = null,
    showPromoBanner: Boolean = false,
    showGjwBanner: Boolean = false,
    showFooter: Boolean = true,
) {



    // Keyed on Unit, so load runs once per entry into composition, even if a different controller
    // is passed later.
    DisposableEffect(Unit) {
        controller.load()
        onDispose { controller.cancel() }
    }

    // Paging runs through the same controller that owns the scroll state.
    controller.listState.onBottomReached(
        excludeLast = 2,
        onLoadMore = controller::loadMoreVideos
    )

    LazyColumn(modifier = Modifier.fillMaxWidth(), state = controller.listState) {
        // Fixed keys keep these header items distinct from the video items.
        item(key = "topPadding") { Spacer(Modifier.size(8.dp)) }
        if (showGjwBanner) {
            item(key = "gjwBanner") {
                GJWBannerView()
                Spacer(Modifier.size(16.dp))
            }
        }
        if (showPromoBanner) {
            item(key = "promoBanner") {
                // When onSelect is null, tapping the banner does nothing.
                PromotionBannerView(enabled = true, onClick = { onSelect?.invoke(LandingPageRoute.INSTANCE.route) })
            }
        }
        emitVideoList(
            controller.getUiState().videos,
            when {
                controller.getUiState().isLoading -> FetchStatus.LOADING
                controller.getUiState().isError   -> FetchStatus.ERROR
                else                         -> FetchStatus.SUCCESS
            },
            controller.getUiState().isLoadingMore,
            onReload = controller::reload,
            eventPrefix = "Home.CatView",
            showFooter = showFooter,
            bottomPadding = bottomPadding,
            compact = false
        )
    }

}
