/*
 * Draws the collapsed playlist bar as a 50dp white strip, and tapping it sets the view model's
 * showPlayListPanel flag to true. Its single line of text comes from the playlist state. When
 * there is a next video, it shows a bold label followed by that video's title. Otherwise it shows
 * an end-of-queue message if the controller's state is read-only, or an end-of-playlist message if
 * not. The leading playlist icon is tinted with the theme's primary text color, and an expand icon
 * sits at the trailing end.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

import icons.CurrentPlaylist

import playlist.PlayListDetailState

/**
 * Collapsed bar of the playlist panel: shows the next video (or the end of the playlist/queue)
 * and expands the panel when tapped.
 */
@Composable
internal fun AnimatedVisibilityScope.CurrentPlaylistBarContent(
    viewModel: VideoPostDetailViewModel,
    playlistProvider: PlayListDetailState,
    controller: PlayListDetailController
) {
    Box {
        Column(
            modifier = Modifier
                .height(50.dp)
                .clickable(onClick = remember(viewModel) { { viewModel.showPlayListPanel.value = true } })
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Divider()
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Read from LocalSYColors so the icon tint follows whichever color set the theme
                // provides.
                val textPrimary = LocalSYColors.current.textPrimary
                Image(
                    painter = rememberVectorPainter(Icons.Filled.CurrentPlaylist),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textPrimary)
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the text all the width left between the two icons, so a long
                // title is cut short instead of pushing the expand icon out of the bar.
                Row(Modifier.fillMaxWidth().weight(1f)) {
                    // The first branch also emits the label Text and a 4dp gap as side effects, so
                    // the label appears only when a next video exists; every branch yields just
                    // the string for the Text below.
                    val text = if (playlistProvider.nextVideo != null) {
                        Text(
                            text = stringResource(R.string.playlist_next),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(600),
                            lineHeight = 16.sp
                        )
                        Spacer(Modifier.width(4.dp))
                        // nextVideo is read a second time here, and if it is null by then the
                        // label is followed by an empty string.
                        playlistProvider.nextVideo?.title ?: ""
                    } else if (controller.getPlaylistDetailState().isReadOnly()) {
                        stringResource(R.string.end_of_queue)
                    } else {
                        stringResource(R.string.end_of_playlist)
                    }
                    // One line with an ellipsis keeps the text inside the fixed-height bar for any
                    // title length.
                    Text(
                        text = text,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Image(
                    imageVector = Icons.Outlined.ExpandLess,
                    contentDescription = "ExpandLess",
                    modifier = Modifier.size(30.dp)
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
