/*
 * Shows the discover screen's channels as a grid of square tiles, or a shimmer placeholder, or an
 * error box with a retry action. ChannelMasonry measures the width it is given, picks two or three
 * columns, and works out the row count and the tile size. It passes these to ChannelGrid, which
 * places DiscoverChannelsMasonryItem tiles row by row. Tapping a tile sends a ChannelClicked event
 * with that channel's details through the UI event channel taken from LocalCommonUiEvent, on a
 * coroutine.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.LocalCommonUiEvent
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalSYFontFamily
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView
import com.garbetor.syc.utils.noRippleClickable as clickableNoRipple
import kotlinx.coroutines.launch
import channel.ChannelItem
import channel.ChannelDetailArgs
import uievent.UiEvent
import app.format.AppLogger as RecompositionLogger
import kotlin.math.ceil

/**
 * showShimmer is checked first, so while it is true both showError and channels are ignored. The
 * error view appears only when the shimmer is off and showError is true.
 */
@Composable
fun ChannelMasonry(showShimmer: Boolean = true, showError: Boolean = false, channels: List<ChannelItem>, onRetryLoadingChannels: () -> Unit) {
    RecompositionLogger.log("Recomposition", "ChannelMasonry")
    val density = LocalDensity.current
    Column {
            Spacer(modifier = Modifier.height(8.dp))
            BoxWithConstraints {
                // constraints.maxWidth is in pixels. Converting it with the current density gives
                // Dp, so the 600.dp breakpoint and the spacing math use the same unit.
                val maxWidthDp = with(density) { constraints.maxWidth.toDp() }
                val horizontalSpacing = 8.dp
                val verticalSpacing = 8.dp
                val columns = if (maxWidthDp > 600.dp) 3 else 2
                // With 7 channels in 2 columns this is ceil(3.5) = 4 rows, and the last row holds
                // one tile. An empty list gives 0 rows and an empty grid.
                val rows = ceil(channels.size / columns.toFloat()).toInt()

                // Removes the columns - 1 gaps and splits what is left evenly. For example, 360dp
                // with 2 columns gives (360 - 8) / 2 = 176dp per tile. The tile uses this value
                // for both width and height.
                val width = (maxWidthDp - (horizontalSpacing * (columns - 1))) / columns.toFloat()
                if(showShimmer) {
                    // The placeholders get the same width, so they match the size of the real
                    // tiles.
                    MasonryShimmer(width)
                } else if (showError) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp), contentAlignment = Alignment.Center){
                        ErrorView(text = stringResource(id = R.string.error_loading_data), onRetry = onRetryLoadingChannels)
                    }
                } else {
                    RecompositionLogger.log("Recomposition", "ChannelMasonry.Data")
                    ChannelGrid(rows, columns, width, verticalSpacing, channels)
                }
        }
    }

}

@Composable
fun DiscoverChannelsMasonryItem(channel: ChannelItem, width: Dp, onClick: () -> Unit) {
    // size(width) sets both dimensions, which makes the tile square. clip comes before clickable
    // and background, so the grey fill follows the rounded shape. The grey shows until the image
    // has loaded over it.
    Box(
        modifier = Modifier
        .size(width)
        .clip(MaterialTheme.shapes.medium)
        .clickableNoRipple(enabled = true, onClick = onClick)
        .background(Color(0xFFE1E1E1)),

    ) {
            // Crop fills the whole square and cuts off any overflow. The enabled memory cache lets
            // tiles that recompose or scroll back reuse loaded thumbnails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(channel.thumbnailUrl)
                    .crossfade(true)
                    .crossfade(300)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
                alpha = 1f
            )
        // This Column is declared after the image, so the text is drawn on top of it. Bottom
        // arrangement pins the three lines to the lower edge, inside 12dp of padding.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(12.dp), verticalArrangement = Arrangement.Bottom) {
            Text(text = channel.name, fontSize = 18.sp, color = Color.White, fontFamily = LocalSYFontFamily.current.primary)
            Text(text = stringResource(id = R.string.discover_video_count, channel.videoCount), fontSize = 10.sp, color = Color.White, fontFamily = LocalSYFontFamily.current.secondary)
            Text(text = stringResource(id = R.string.discover_follower_count, channel.followerCount), fontSize = 10.sp, color = Color.White, fontFamily = LocalSYFontFamily.current.secondary)
        }
    }
}

/**
 * Cells are filled row-major. rows must be at least ceil(channels.size / columns), or trailing
 * channels are never shown.
 */
@Composable
fun ChannelGrid(
    rows: Int,
    columns: Int,
    itemWidth: Dp,
    spacing: Dp,
    channels: List<ChannelItem>,
) {
    val uiEvent = LocalCommonUiEvent.current
    val scope = rememberCoroutineScope()

    // Column to hold all rows
    RecompositionLogger.log("Recomposition", "ChannelMasonry.ChannelGrid")
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loop to create rows
        for (rowIndex in 0 until rows) {
            // A spacer is added only between rows, so the grid starts flush with the top.
            if (rowIndex > 0) {
                Spacer(modifier = Modifier.height(spacing))
            }
            // Row to hold items in one row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Loop to create columns in the row
                for (colIndex in 0 until columns) {
                    if (colIndex > 0) {
                        Spacer(modifier = Modifier.width(spacing))
                    }
                    // For example, with 3 columns, row 1, column 2 maps to index 5.
                    val itemIndex = rowIndex * columns + colIndex
                    // In a partial last row, cells past the end of the list add only their spacer,
                    // so the row's tiles stay left-aligned.
                    if (itemIndex < channels.size) {
                        val channel = channels[itemIndex]
                        // Add item to row
                        DiscoverChannelsMasonryItem(channel, itemWidth) {
                            // The send runs in the remembered composition scope, so it is
                            // cancelled if ChannelGrid leaves the composition.
                            scope.launch {
                                uiEvent.send(UiEvent.ChannelClicked(ChannelDetailArgs(channel.id, channel.name, channel.description, channel.thumbnailUrl, channel.bannerUrl)))
                            }

                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MasonryShimmer(
    width: Dp = 16.dp,
) {
    FlowRow(mainAxisAlignment = MainAxisAlignment.Center, mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
        // Always six squares, whatever the column count. FlowRow wraps them to the available width
        // and centers each line.
        repeat(6) {
            Box(modifier = Modifier
                .size(width)
                .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()))
        }
    }
}
