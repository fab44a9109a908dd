/*
 * Shows a channel from the view model's state flow, with the channel row kept in local Compose
 * state by observing the LiveData the state carries. The list holds a header item, one row per
 * loaded video, a spinner while more load, and a trailing item. Scrolling near the end calls
 * loadMoreVideos for the next page.
 */
package com.garbetor.syc.presentation.home.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import app.model.ChannelInfo
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.channel.ChannelViewModel
import com.garbetor.syc.presentation.channel.views.ChannelInfoSection
import com.garbetor.syc.presentation.common.views.TheTopNavigationBar
import com.garbetor.syc.presentation.common.views.video_item.VideoItemView
import com.garbetor.syc.presentation.shared.ext.onBottomReached

/**
 * The channel screen: a bar with the back button and the channel's name (TheTopNavigationBar), the channel's avatar,
 * follower count and follow button, then its videos, paged as the list nears its end, and a gap at the list's end. The whole
 * screen fades with alpha while the screen enters or leaves.
 */
@Composable
fun ChannelView(
    onBack: () -> Unit,
    channelViewModel: ChannelViewModel,
    listState: LazyListState,
    alpha: State<Float>,
) {
    // Recomposes on each state the view model emits.
    val state by channelViewModel.container.stateFlow.collectAsState()
    // Each details fetch puts the channel's stored row (a LiveData) into the state: observed, it
    // follows the row as a follow or unfollow changes it.
    val liveInfo = state.channelInfo
    // Keyed on the LiveData, so a new fetch resets the copy to that row's current value instead of
    // keeping the old channel.
    var channelInfo by remember(liveInfo) { mutableStateOf(liveInfo.value) }
    DisposableEffect(liveInfo) {
        val observer = Observer<ChannelInfo?> { channelInfo = it }
        // observeForever is not tied to any lifecycle, so the removal in onDispose is the only
        // thing that stops it; a new LiveData swaps observers.
        liveInfo.observeForever(observer)
        onDispose { liveInfo.removeObserver(observer) }
    }

    // buffer = 2 is passed through to onBottomReached.
    listState.onBottomReached(buffer = 2) {
        channelViewModel.loadMoreVideos()
    }

    // Reading alpha.value here recomposes the column on each animation frame.
    Column(modifier = Modifier.fillMaxSize().alpha(alpha.value)) {
        // The title stays empty until the row arrives.
        TheTopNavigationBar(onBackClick = onBack, title = channelInfo?.name.orEmpty(), maxLines = 1)
        // weight(1f) gives the list the height left under the bar.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), state = listState) {
            // A fixed key keeps the header's identity while videos are appended.
            item(key = "channelInfo") {
                val info = channelInfo
                // While details load or no row exists, a 66.dp spacer stands in for the section.
                if (info != null && !state.isLoadingChannelDetails) {
                    // The follow callback gets the new follow value and the channel id, or an
                    // empty id when the row has none.
                    ChannelInfoSection(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        thumbnailChannelURL = info.icon.orEmpty(),
                        channelName = info.name.orEmpty(),
                        followerCount = info.followerCount,
                        isFollowing = info.isFollow,
                        onClickFollow = { follow ->
                            channelViewModel.setFollowChannel(info.id.orEmpty(), follow)
                        },
                        onClickAvatar = {},
                    )
                } else {
                    Spacer(modifier = Modifier.height(66.dp))
                }
            }
            // Keys must be unique in a LazyColumn, so two videos with the same id would throw.
            items(state.videos, key = { it.id }) { video ->
                VideoItemView(
                    videoItem = video,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    showMetadata = true,
                )
            }
            // The spinner row exists only while a page of videos loads.
            if (state.isLoadingVideos) {
                item(key = "loading") {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            item(content = ChannelViewContent)
        }
    }
}
