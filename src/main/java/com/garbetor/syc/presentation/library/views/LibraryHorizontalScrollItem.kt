/*
 * Renders one video card for a horizontal library row: a thumbnail with a progress bar, sized from
 * the given width, and a one-line title beneath it. A tap opens the video from the start and a
 * long press opens the more-options menu. Both actions go through a controller remembered for the
 * video item, and the thumbnail gets the same handlers. A companion composable draws a fixed-size
 * shimmering skeleton of the card for loading states.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.VideoThumbnailWithProgressBarMiniature
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import app.model.VideoItem
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController.Companion.rememberVideoItemController

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LibraryHorizontalScrollItem(
    width: Dp,
    modifier: Modifier = Modifier,
    videoItem: VideoItem
) {

    // The controller is remembered across recompositions for this videoItem, so both click lambdas
    // share one instance.
    val videoController = rememberVideoItemController(videoItem = videoItem)
    // Playback always starts from the beginning, because continueFromLastPosition is passed as
    // false.
    val onClick = {
        videoController.openVideo(continueFromLastPosition = false)
    }

    val onMoreOptionsClicked = {
        videoController.openMoreMenu()
    }


    // The caller's modifier is applied last, after the padding, clip, click handling and width.
    // The clip comes before combinedClickable, so the press indication is drawn inside the rounded
    // corners.
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .combinedClickable(
                onClick = { onClick() },
                onLongClick = { onMoreOptionsClicked() }
            )
            .width(width = width)
            .then(modifier)
    ) {
        // The height is width / 1.8, so a 180.dp card gets a 100.dp thumbnail, the same size as
        // the placeholder box below.
        VideoThumbnailWithProgressBarMiniature(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .height(height = width / 1.8f)
                .width(width = width),
            videoItem = videoItem,
            onClick = { onClick() },
            onLongClick = onMoreOptionsClicked
        )
        Row(modifier = Modifier
            .padding(8.dp)
            .width(IntrinsicSize.Max)) {
            // The title is limited to one line and ends with an ellipsis, so a long title cannot
            // make the card taller.
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                text = videoItem.title,
                fontFamily = LocalSYFonts.current.fontFamily,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Uses fixed 180 by 100 dp dimensions instead of taking a width, so it matches the real card's
 * thumbnail only when that card is given 180.dp.
 */
@Composable
fun LibraryHorizontalScrollItemPlaceholder(
) {
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
    ) {
        Box(
            modifier = Modifier
                .width(width = 180.dp)
                .height(height = 100.dp)
                .background(Color.Gray)
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        Row(modifier = Modifier.padding(8.dp)) {
            // The literal text only gives the shimmer block a size; the placeholder draws over it.
            Text(
                modifier = Modifier.placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                ),
                text = "Video title",
                fontFamily = LocalSYFonts.current.fontFamily,
                fontSize = 14.sp
            )
        }
    }
}
