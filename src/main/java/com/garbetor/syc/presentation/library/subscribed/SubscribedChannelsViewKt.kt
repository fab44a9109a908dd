/*
 * Shows a list of channels, each with a thumbnail, name, video and follower counts, and a
 * subscribe toggle. Each channel comes from its own LiveData. SubscribedChannelsView puts the list
 * in a Scaffold with a top bar and shows either an empty-state message or a LazyColumn that hands
 * each LiveData to ChannelWithFollowInfo. Each row observes its LiveData through the composition's
 * lifecycle owner and copies the latest value into Compose state, so the row recomposes when the
 * data changes. Taps and subscribe toggles change nothing locally; they go out as callbacks
 * carrying the channel and the requested subscription state.
 */
package com.garbetor.syc.presentation.library.subscribed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.SYCSubscribeButton
import com.garbetor.syc.presentation.library.views.LibraryEmptyView
import com.garbetor.syc.presentation.library.views.LibraryTopBar
import com.garbetor.syc.utils.customClickable as clickableItem
import com.skydoves.landscapist.glide.GlideImage
import app.format.AppLogger as Logger
import app.model.ChannelInfo

@Composable
public fun ChannelWithFollowInfo(
  modifier: Modifier = Modifier,
  channel: LiveData<ChannelInfo>,
  onClickThumbnail: (ChannelInfo) -> Unit,
  onSubscribe: (String, Boolean) -> Unit
) {
  // Starts as a default ChannelInfo, so the row draws default values until the LiveData delivers
  // one. remember keeps the value across recompositions.
  var channelInfo by remember { mutableStateOf(ChannelInfo()) }
  // Copy every non-null value of the LiveData into the local state
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on both the LiveData and the lifecycle owner, so a change to either removes the old
  // observer and registers a new one. LiveData only delivers while the owner is at least STARTED,
  // and it sends any existing value when the observer is registered.
  DisposableEffect(channel, lifecycleOwner) {
    val observer = Observer<ChannelInfo> { info ->
      if (info != null) {
        channelInfo = info
      }
    }
    channel.observe(lifecycleOwner, observer)
    // Removing the observer here keeps a row that leaves the composition, such as one scrolled out
    // of the LazyColumn, from updating state it no longer shows.
    onDispose { channel.removeObserver(observer) }
  }
  // The caller's modifier is chained after fillMaxWidth, so padding and click handling passed in
  // are added to the full-width row.
  Row(
    modifier = Modifier.fillMaxWidth().then(modifier),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Both children are weighted, so the width splits 55 to 45. On a 360dp row, the info side gets
    // 198dp and the button side 162dp.
    Row(
      modifier = Modifier.weight(0.55f),
      verticalAlignment = Alignment.CenterVertically
    ) {
      GlideImage(
        imageModel = channelInfo.thumbnailUrl,
        modifier = Modifier
          .size(48.dp)
          .clip(RoundedCornerShape(100))
          .clickable(interactionSource = MutableInteractionSource(), indication = null) {
            onClickThumbnail(channelInfo)
          }
      )
      Spacer(Modifier.width(8.dp))

      Column {
        Text(text = channelInfo.name, fontSize = 16.sp, fontFamily = LocalSYTypography.current.fontFamily)
        Row {
          Row(verticalAlignment = Alignment.CenterVertically) {
            // Both counts go through string resources with format arguments, joined by a bullet,
            // so the wording and plural form come from the resources.
            Text(
              text = "${stringResource(R.string.discover_video_count, channelInfo.videoCount)} \u2022 ${stringResource(R.string.discover_follower_count, channelInfo.followerCount)}",
              color = LocalSYColors.current.secondaryText,
              fontSize = 11.sp,
              fontFamily = LocalSYTypography.current.fontFamily
            )
          }
        }
      }
    }
    Row(
      modifier = Modifier.weight(0.45f),
      horizontalArrangement = Arrangement.End
    ) {
      // The button's own new value is ignored. The callback sends the opposite of the current
      // isSubscribed, and the checked state only changes after the LiveData emits an updated
      // ChannelInfo.
      SYCSubscribeButton(
        checked = channelInfo.isSubscribed, fontSize = 13.sp, onValueChange = { _ ->
          onSubscribe(channelInfo.id, !channelInfo.isSubscribed)
        }
      )
    }
  }
}

@Composable
public fun SubscribedChannelsView(
  label: String,
  onBack: () -> Boolean,
  channels: List<LiveData<ChannelInfo>>,
  onNavigateToChannel: (ChannelInfo) -> Unit,
  onSubscribe: (String, Boolean) -> Unit,
  bottomPadding: MutableState<Float>
) {
  // bottomPadding is read through its state value, so changing it recomposes the Scaffold with the
  // new padding in dp.
  Scaffold(
    modifier = Modifier
      .fillMaxSize()
      .padding(bottom = bottomPadding.value.dp),
    topBar = {
      LibraryTopBar(
        title = label,
        onBack = { onBack() }
      )
    }
  ) {
    // Logs the Scaffold's content padding each time this content recomposes. The padding is not
    // applied to the Column.
    Logger.log("SCV", "paddingVals=${it}")
    Column {
      if (channels.isEmpty()) {
        LibraryEmptyView(
          message = stringResource(id = R.string.library_no_subscriber)
        )
      } else {
        LazyColumn() {
          // Items are created by index, and each reads its LiveData from the list at that
          // position.
          items(channels.size) {
            val channel = channels[it]
            ChannelWithFollowInfo(
              onClickThumbnail = onNavigateToChannel,
              channel = channel,
              onSubscribe = { channelId, subscribed -> onSubscribe(channelId, subscribed) },
              modifier = Modifier.padding(16.dp, 8.dp).clickableItem {
                // Row taps read the LiveData's current value directly rather than the row's state.
                // A default ChannelInfo is passed when no value has been set yet.
                onNavigateToChannel(channel.value ?: ChannelInfo())
              }
            )
          }
        }
      }
    }
  }
}
