/*
 * Renders a collapsed mini player bar that shows the video's title and channel name on the left
 * and playback controls on the right, over a full-width background. MiniPlayerInfo holds no state:
 * it stacks the two children in a Box and passes the caller's flags and callbacks straight
 * through. MiniVideoPlayerUI turns the flags into exactly one primary control, chosen in a fixed
 * priority, and adds a close button after it. The Box's customClickable modifier is given onTap.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Replay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.customClickable
import dimens.textSize
import app.model.VideoItem

@Composable
fun MiniPlayerInfo(
    videoItemData: VideoItem,
    backgroundColor: Color,
    isLoading: Boolean,
    isPlaying: Boolean,
    isFinished: Boolean,
    showReload: Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onClose: () -> Unit,
    onTap: () -> Unit,
    onReload: () -> Unit,
) {
    // Both children sit in the same Box and can overlap. The description's 60% width cap is what
    // keeps long titles from running under the controls aligned at CenterEnd.
    Box(
        modifier = Modifier
            .customClickable(onClick = onTap)
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        MiniVideoPlayerDescription(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(0.6f),
            videoItemData = videoItemData,
        )

        MiniVideoPlayerUI(
            modifier = Modifier.align(Alignment.CenterEnd),
            isPlaying = isPlaying,
            isLoading = isLoading,
            isFinished = isFinished,
            showReload = showReload,
            onPlay = onPlay,
            onPause = onPause,
            onClose = onClose,
            onReload = onReload
        )
    }
}

@Composable
fun MiniVideoPlayerDescription(modifier: Modifier = Modifier, videoItemData: VideoItem) {

    // The padding comes before the caller's modifier, so the 60% width is taken from the space
    // left after 16dp of horizontal padding. For example, a 360dp bar gives 0.6 × 344 = 206.4dp
    // for the text.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxHeight()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title and channel name are each held to one ellipsized line, so long text cannot
        // grow the bar's height.
        Text(
            text = videoItemData.title,
            fontSize = textSize(11),
            fontFamily = LocalSYTypography.current.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = videoItemData.channel.name,
            color = Color.Gray,
            fontSize = textSize(11),
            fontFamily = LocalSYTypography.current.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun MiniVideoPlayerUI(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    isLoading: Boolean,
    isFinished: Boolean,
    showReload: Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onClose: () -> Unit,
    onReload: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxHeight().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only the first true flag renders, in this order: showReload, isLoading, isPlaying,
            // isFinished. For example, isLoading and isPlaying both true show the spinner, not the
            // pause button.
            when {
                showReload -> IconButton(
                    onClick = onReload,
                    content = { Icon(Icons.Filled.Refresh, contentDescription = null) },
                )

                // The spinner has no click handler, so play and pause are unavailable while
                // loading. The end padding spaces it from the close button.
                isLoading -> CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(18.dp),
                    strokeWidth = 2.dp,
                )

                isPlaying -> IconButton(
                    onClick = onPause,
                    content = { Icon(Icons.Filled.Pause, contentDescription = null) },
                )

                // This branch calls the same onPlay as the default branch, so only the Replay icon
                // tells the two apart.
                isFinished -> IconButton(
                    onClick = onPlay,
                    content = { Icon(Icons.Filled.Replay, contentDescription = null) },
                )

                else -> IconButton(
                    onClick = onPlay,
                    content = { Icon(Icons.Filled.PlayArrow, contentDescription = null) },
                )
            }
        }

        // The close button sits outside the when, so it is shown in every state, including loading
        // and reload.
        IconButton(
            onClick = onClose,
            content = { Icon(Icons.Filled.Close, contentDescription = null) },
        )
    }
}
