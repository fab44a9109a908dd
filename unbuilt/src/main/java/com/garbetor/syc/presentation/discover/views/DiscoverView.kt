/*
 * Renders the discover screen inside a full-size surface, with a top gap, a search button that
 * navigates to the search route, and then the category listing. The list scroll state is read from
 * the discover view model's UI state. A load-more trigger is attached to it so that paging
 * requests reach the view model. The shared modal controller, both other view models and the
 * bottom padding state are passed down to the category view.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.discover.DiscoverViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ext.LoadMoreTrigger
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

import app.format.AppLogger

import app.navigation3.Route

@Composable
fun DiscoverView(
    discoverViewModel: DiscoverViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    cartViewModel: CartViewModel,
    onNavigateToSearch: (String) -> Unit,
    bottomPadding: MutableState<Float>,
) {
    // This runs each time the function body is re-executed, so it logs every recomposition of the
    // screen.
    AppLogger.log("Recomposition", "DiscoverView")

    // collectAsState subscribes to the state flow, so each new UI state causes this view to
    // recompose.
    val uiState = discoverViewModel.discoverState.uiState.collectAsState()
    val modalViewController = LocalModalViewController.current

    // The list state belongs to the view model's UI state rather than being created here, so its
    // scroll position does not depend on this composable's lifetime.
    val lazyListState = uiState.value.lazyListState

    // Paging is hooked to the same list state, with a buffer of 2, and its requests are forwarded
    // to discoverViewModel.loadMore.
    lazyListState.LoadMoreTrigger(
        buffer = 2,
        loadMore = { discoverViewModel.loadMore() },
    )

    Surface(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Column {
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )

            DiscoverSearchInputButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onNavigateToSearch = {
                    onNavigateToSearch(Route.SearchRoutes.SearchRoute.INSTANCE.route)
                },
            )

            Spacer(
                modifier = Modifier
                    .height(8.dp),
            )

            DiscoverAllCategoriesView(
                videoPostDetailViewModel = videoPostDetailViewModel,
                discoverViewModel = discoverViewModel,
                bottomPadding = bottomPadding,
                modalViewController = modalViewController,
                cartViewModel = cartViewModel,
            )
        }
    }
}
