/*
 * Renders the library screen as one vertically scrolling column: a heading, the recent-items row
 * built from the library and video-detail view models, a divider, and three navigation rows. Four
 * view-model state flows are collected, but only the watch-history and purchases states affect
 * what is drawn. Those two rows appear selected while their loading flag is true, and tapping them
 * forces a refresh. The playlists row instead navigates through the passed controller.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.library.saved.SavedVideosViewModel
import com.garbetor.syc.presentation.library.subscribed.SubscribedChannelsViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import app.navigation3.PlaylistsRoute

@Composable
fun LibraryView(
    libraryViewModel: LibraryViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    watchHistoryVideosViewModel: WatchHistoryVideosViewModel,
    subscribedChannelsViewModel: SubscribedChannelsViewModel,
    savedVideosViewModel: SavedVideosViewModel,
    bottomPadding: MutableState<Float>,
    navController: NavHostController
) {
    // Only isLoadingPurchasedVideosIds is read from this state, and a change to it recomposes this
    // screen.
    val purchasedState by purchasedProductsViewModel.container.stateFlow.collectAsState()
    // Only isLoading is read from this state, to mark the history row as selected.
    val watchHistoryState by watchHistoryVideosViewModel.container.stateFlow.collectAsState()
    // Subscribed channels and saved videos are collected here but not shown on this page
    subscribedChannelsViewModel.container.stateFlow.collectAsState()
    // The returned State objects are thrown away, so these subscriptions last only while this
    // composable stays in composition.
    savedVideosViewModel.container.stateFlow.collectAsState()

    // bottomPadding.value is read during composition, so writing to the caller's MutableState
    // recomposes with new padding; the Float is taken as dp, so 56f gives 56.dp.
    Surface(modifier = Modifier.fillMaxWidth().padding(bottom = bottomPadding.value.dp)) {
        // verticalScroll comes before padding, so the 16dp top and bottom padding sits inside the
        // scrolled content and moves with it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.library_recent),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraLight,
                    fontFamily = LocalSYFonts.current.regular
                )
            }

            Spacer(Modifier.height(16.dp))
            // This section gets the view models themselves rather than any state collected here.
            LibraryHorizontalScrollView(libraryViewModel, videoPostDetailViewModel)
            Spacer(Modifier.height(12.dp))
            // A thin line separating the recent section from the navigation rows below.
            Divider(color = Color(0x70707070), thickness = 0.5.dp)
            Spacer(Modifier.height(16.dp))

            // The row is highlighted only while a history load is running, and a tap passes
            // doRefresh = true rather than opening another screen.
            libraryNavigationButton(
                title = stringResource(R.string.library_title_history),
                icon = {
                    Icon(painter = painterResource(R.drawable.ic_history), contentDescription = null)
                },
                selected = watchHistoryState.isLoading,
                onClick = {
                    watchHistoryVideosViewModel.refresh(doRefresh = true)
                }
            )
            // Highlighting follows only the purchased-video-ids loading flag, not any other
            // purchases state.
            libraryNavigationButton(
                title = stringResource(R.string.library_title_purchased),
                icon = {
                    Icon(painter = painterResource(R.drawable.ic_shopping_cart), contentDescription = null)
                },
                selected = purchasedState.isLoadingPurchasedVideosIds,
                onClick = {
                    purchasedProductsViewModel.refresh(doRefresh = true)
                }
            )
            // selected is fixed to false, so this row is never highlighted, and a tap navigates to
            // the route string from PlaylistsRoute.INSTANCE.
            libraryNavigationButton(
                title = stringResource(R.string.playlists_page),
                icon = {
                    Icon(painter = painterResource(R.drawable.ic_playlist), contentDescription = null)
                },
                selected = false,
                onClick = {
                    navController.navigate(PlaylistsRoute.INSTANCE.route)
                }
            )
        }
    }
}
