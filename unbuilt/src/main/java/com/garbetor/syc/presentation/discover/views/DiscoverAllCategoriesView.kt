/*
 * Builds the discover screen's "all" tab as one lazy list: a title over a channel masonry grid, a
 * video header, then the paged video list. All values come from the discover view model's state
 * flow. The channel grid and video list are given paging flags and onLoad callbacks that call back
 * into getAllChannels or getAllVideos; when to call them is left to those child views.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.discover.DiscoverViewModel
import com.garbetor.syc.presentation.home.views.modal.ModalCheckout
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.videos.VideoList
import com.garbetor.syc.presentation.discover.views.ChannelMasonry
import model.VideoPost
import com.garbetor.syc.R
import app.format.AppLogger as Logger
import kotlinx.coroutines.launch

@Composable
fun DiscoverAllCategoriesView(
    videoPostDetailViewModel : VideoPostDetailViewModel,
    discoverViewModel: DiscoverViewModel,
    bottomPadding: MutableState<Float>,
    modalViewModel : ModalViewController,
    cartViewModel: CartViewModel,
) {

    // Runs each time this function body executes, so every recomposition writes one log entry.
    Logger.log("Recomposition", "DiscoverAllCategoriesView")


    val coroutineScope = rememberCoroutineScope()
    // Every new state emitted by the view model recomposes this function, and the item lambdas
    // below read uiState.value again, so the list shows the latest channels, videos and flags.
    val uiState = discoverViewModel.uiState.collectAsState()

    val previewVideo = remember {
        { content: VideoPost, rect: Float ->
            modalViewModel.show {
                ModalCheckout(
                    cartViewModel = cartViewModel,
                    close = {
                        coroutineScope.launch {
                            modalViewModel.awaitDismissal()
                            videoPostDetailViewModel.showVideo(content, rect)
                        }
                    },
                    video = content,
                    dismiss = {
                        coroutineScope.launch {
                            modalViewModel.awaitDismissal()
                        }
                    }
                )
            }
        }
    }

    // The scroll state comes from the view model's state and is not remembered here, so the scroll
    // position follows whatever listState object that state holds.
    LazyColumn (
        state  = uiState.value.listState,
    ){


        // Fixed keys keep these header items' identity across recompositions; lazy list keys must
        // be unique, so the keys VideoList adds must not repeat these two.
        item(key = "allChannels-title") {

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The font family is read from the LocalSYFonts composition local, so it
                    // follows whatever value an enclosing provider sets.
                    Text(
                        text = stringResource(id = R.string.discover_all_channels),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = LocalSYFonts.current.fontFamily
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {


                    // Loading, has-more and item values are passed straight from state. Each
                    // onLoad call asks the view model for channels and does nothing here with a
                    // result.
                    ChannelMasonry(
                        isLoading = uiState.value.isLoadingChannels,
                        attemptLoad = uiState.value.hasMoreChannels,
                        items = uiState.value.channels,
                        onLoad = {
                            discoverViewModel.getAllChannels()
                        }
                    )

                }

                Spacer(
                    modifier = Modifier.height(24.dp)
                )

            }
        }


        item(key = "allVideos-title") {

            HorizontalScrollListHeader(
                "",
                stringResource(id = R.string.all_videos),
                onClick = null,
                buttonName = ""
            )

        }

        // Called in the list scope and not inside an item, so it adds its items directly to this
        // LazyColumn. Loading wins over error: with isLoadingVideos and hasVideoError both true
        // the status is LOADING, and with both false it is SUCCESS, even for an empty list.
        VideoList(
            items = uiState.value.videos,
            fetchStatus = if(uiState.value.isLoadingVideos) FetchStatus.LOADING else if(uiState.value.hasVideoError) FetchStatus.ERROR else FetchStatus.SUCCESS,
            attemptLoad = uiState.value.hasMoreVideos,
            onLoad = {
                discoverViewModel.getAllVideos()
                     },
            bottomPadding = bottomPadding,
            name = "Discover.AllCatsView"
        )

    }
}
