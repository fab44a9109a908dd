/*
 * Draws a 16:9 video poster with overlays: a duration pill in the bottom-right corner, an optional
 * clip badge at the top-left and an optional watch-progress bar along the bottom edge. The outer
 * Box stacks its children in declaration order, so each overlay is drawn above the poster. Taps
 * and long presses anywhere on the thumbnail go to the caller's callbacks. ClipLabel is the badge,
 * and its colour can be changed by the caller.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.localizedString
import app.model.VideoItem
import app.model.VideoTimestamp

/**
 * fontSize affects only the duration text. combinedClickable needs the ExperimentalFoundationApi
 * opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoThumbnailWithProgressBarMiniature(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    videoItem: VideoItem,
    timestamp: VideoTimestamp? = null,
    showProgress: Boolean = false,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The poster is cached on disk. The second crossfade call sets a 300 ms fade. While the
        // image loads, or where it fails, the fixed background colour shows through.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(videoItem.posterUrl)
                .crossfade(true)
                .crossfade(300)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(16f / 9f)
                .background(Color(0xFFFDF9F5)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // The 8.dp padding insets the duration pill from the bottom-right corner of the poster.
        Box (
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(LocalSYColors.current.overlayBackground.copy(alpha = 0.7f)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label comes from videoItem.duration, formatted by ContentFormatter.
                Text(
                    text = ContentFormatter.formatDurationInMinutes(videoItem.duration),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                    color = Color.White,
                    fontSize = fontSize,
                    fontFamily = LocalSYFonts.current.primary
                )
            }
        }

        // When clip is null, the expression is null and isNullOrBlank is true, so the badge is
        // hidden. It also stays hidden when originalVideoId is blank. The badge has no align
        // modifier, so it sits at TopStart.
        if (!videoItem.clip?.originalVideoId.isNullOrBlank()) {
            ClipLabel()
        }
        // Watch progress bar along the bottom edge of the thumbnail
        if (showProgress && timestamp != null && timestamp.position > 0f) {
            // The bar appears only when the caller asks for it and a timestamp exists with some
            // progress. A position of 0 shows nothing. The grey track spans the full width at
            // 3.dp.
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(LocalSYColors.current.progressTrack)
                .height(3.dp)
                .align(Alignment.BottomCenter)
            ) {
                // The filled part's width is the fraction position / duration. For example,
                // position 30 with duration 120 gives 0.25, a quarter of the width. The Row has no
                // content and only paints its background.
                Row(modifier = Modifier
                    .fillMaxWidth(timestamp.position / videoItem.duration)
                    .background(LocalSYColors.current.progressIndicator)
                    .height(3.dp)
                ) {
                }
            }
        }
    }
}

/**
 * The default colour matches the translucent background of the duration pill.
 */
@Composable
fun ClipLabel(
    color: Color = LocalSYColors.current.overlayBackground.copy(alpha = 0.7f)
) {
    val horizontalSpace = 8.dp
    val verticalSpace = 3.dp
    // Modifier order matters here. The first padding is an outer margin, then the Row is clipped
    // and filled, and the last padding is the space inside the rounded background.
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontalSpace)
            .clip(RoundedCornerShape(10.dp))
            .background(color)
            .padding(horizontal = horizontalSpace, vertical = verticalSpace)
    ) {
        // SrcIn tinting paints the icon's opaque pixels white and keeps its transparency.
        Image(
            painter = painterResource(R.drawable.ic_scissor),
            contentDescription = "clip",
            colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn),
        )
        Text(
            text = localizedString(R.string.clip), color = Color.White, fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
