/*
 * Renders the related-clips list for a video post detail screen. ClipInfo shows the list full
 * size, sliding up while the view model's state holds a clip, with a translucent bottom bar for
 * sharing and watching the full video. RelatedClipsForTablet shows the same list sliding in from
 * the right with fixed-width thumbnails. Both build every row with ClipItemView, passing the whole
 * detail state so a row can tell whether it is last, and send taps to openClip. ClipItemShimmer
 * draws a shimmering placeholder row with a similar thumbnail-and-text layout. Paging in ClipInfo
 * hangs on the caller's LazyListState through a bottom-reached hook.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.presentation.common.views.video_item.toCompactCount
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYTextButton
import com.garbetor.syc.presentation.common.views.VideoThumbnailWithProgressBarMiniature
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.noRippleClickable
import listing.ClipListState
import app.video.state.VideoDetailState as VideoPost
import app.format.ScreenLayout
import app.model.VideoItem

/**
 * Shows the clip list plus an action bar inside an AnimatedVisibility tied to whether the state
 * holds a clip. The caller owns the list state and fling behavior, so the scroll position lives
 * outside this composable, and the paging hook watches that same state.
 */
@Composable
fun ClipInfo(
    viewModel: VideoPostDetailViewModel,
    lazyListState: LazyListState,
    flingBehavior: FlingBehavior,
    isVisible: Boolean
) {
    val clip = viewModel.uiState.value.clip
    // Enters from one full own height below and leaves back downward, fading in both directions.
    AnimatedVisibility(
        visible = clip != null,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
        label = "ClipInfo"
    ) {
        // Thumbnail width: the screen width divided by 2.5, at most 240dp
        val itemsMaxWidth = remember {
            // remember has no key, so this width is fixed the first time the content composes. For
            // example, a 360dp-wide screen gives 144dp, and a 720dp one is capped at 240dp.
            minOf(ScreenLayout.screenWidth.value / 2.5f, 240.dp)
        }
        val modalViewController = LocalModalViewController.current
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Calls loadMoreClips when the extension reports the list's bottom; the argument 1 is
        // passed through unchanged.
        lazyListState.onBottomReached(1) {
            viewModel.loadMoreClips()
        }
        val clipListState = remember { ClipListState(4) }

        Box(modifier = Modifier.fillMaxSize()) {
            // The list fills the whole Box, so the bar composed after it sits on top of the list's
            // lowest 55dp.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalSYColors.current.background)
                    .noRippleClickable {},
                state = lazyListState,
                flingBehavior = flingBehavior
            ) {
                val videoPost = viewModel.uiState.value
                // A null clip list becomes empty, so no rows are emitted. Each row gets the whole
                // state for its last-item check.
                itemsIndexed(videoPost.clips ?: emptyList()) { index, item ->
                    ClipItemView(
                        index = index,
                        videoPost = videoPost,
                        onClick = { viewModel.openClip(item) },
                        onLongClick = {},
                        width = itemsMaxWidth,
                        videoItem = item
                    )
                }
            }

            // Composed after the list so it overlays the list's bottom edge; the 0.95 alpha lets
            // rows scrolled beneath it faintly show through.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .background(LocalSYColors.current.background.copy(alpha = 0.95f))
                    .fillMaxWidth()
                    .height(55.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val shareText = stringResource(R.string.video_detail_share)
                // Longer labels get a smaller font so they fit in the bar
                val shareFontSize = when {
                    // For example, a 5-character label gets 15.sp and a 12-character one gets
                    // 13.sp.
                    shareText.length <= 5 -> 15.sp
                    shareText.length <= 10 -> 14.sp
                    shareText.length <= 20 -> 13.sp
                    else -> 12.sp
                }
                // Sharing is delegated to the view model with the context, coroutine scope and
                // modal controller captured in this composition.
                SYTextButton(
                    text = shareText,
                    leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
                    textColor = LocalSYColors.current.primaryText,
                    fontSize = shareFontSize,
                    backgroundColor = Color.Transparent,
                    onClick = { viewModel.shareClip(context, coroutineScope, modalViewController) }
                )
                // The weighted spacer takes all leftover width, pushing the watch button to the
                // bar's end.
                Spacer(Modifier.weight(1f))
                val watchText = stringResource(R.string.watch_full_video)
                val watchFontSize = when {
                    // Same scheme with wider bands: a 20-character label falls in the second band
                    // and gets 14.sp.
                    watchText.length <= 16 -> 15.sp
                    watchText.length <= 26 -> 14.sp
                    watchText.length <= 38 -> 13.sp
                    else -> 12.sp
                }
                // Passed as disabled while fullVideoState holds no video.
                SYTextButton(
                    text = watchText,
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    textColor = LocalSYColors.current.onAccent,
                    fontSize = watchFontSize,
                    backgroundColor = LocalSYColors.current.accent,
                    borderColor = LocalSYColors.current.accentBorder,
                    disabled = viewModel.fullVideoState.value.video == null,
                    onClick = viewModel::watchFullVideo
                )
                // Keeps the watch button 16dp off the bar's end edge.
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/**
 * Tablet variant: it slides in from the right by its full width and keeps its own list state
 * instead of taking one from the caller.
 */
@Composable
fun RelatedClipsForTablet(viewModel: VideoPostDetailViewModel) {
    AnimatedVisibility(
        visible = viewModel.uiState.value.clip != null,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
        exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it }),
        label = "ClipInfoRelatedClips"
    ) {
        // Its id keys the scroll reset below, so opening another video restarts the list while
        // recompositions for the same video keep the position.
        val videoItem = viewModel.uiState.value.videoItem
        val lazyListState = rememberLazyListState()
        // Back to the top whenever another video is shown
        LaunchedEffect(videoItem.id) {
            // Jumps without animation; the effect is cancelled and relaunched each time the id
            // changes.
            lazyListState.scrollToItem(0)
        }
        // Fixed width, so every thumbnail here is 160dp by 90dp at 16:9.
        val itemWidth = 160.dp
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalSYColors.current.background)
                .noRippleClickable {},
            state = lazyListState
        ) {
            // Same null handling as the phone list. Nothing in this composable asks for more
            // clips, so it shows only those already in the state.
            val videoPost = viewModel.uiState.value
            itemsIndexed(videoPost.clips ?: emptyList()) { index, item ->
                ClipItemView(
                    index = index,
                    videoPost = videoPost,
                    onClick = { viewModel.openClip(item) },
                    onLongClick = {},
                    width = itemWidth,
                    videoItem = item
                )
            }
        }
    }
}

/**
 * Placeholder row with the same padding and 10dp gap as ClipItemView. Every block carries a
 * visible shimmer placeholder.
 */
@Composable
fun ClipItemShimmer(columns: Int, width: Dp) {
    var modifier: Modifier = Modifier.fillMaxWidth()
    // Only a columns value of 9 or more rounds the bottom corners; smaller values leave the row
    // square.
    if (columns >= 9) {
        modifier = modifier.clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
    }
    Row(
        modifier = modifier
            .background(LocalSYColors.current.background)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Height comes from the 16:9 ratio, so a width of 144dp gives an 81dp-tall block.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .width(width)
                .aspectRatio(16f / 9f)
                .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
        )
        Spacer(Modifier.width(10.dp))
        // Two full-width 14dp bars, then one at 80%, then two 10dp bars at full and 75% width,
        // each separated by small spacers.
        Column {
            (0..1).forEach { _ ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(14.dp)
                        .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                )
                Spacer(Modifier.height(4.dp))
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(14.dp)
                    .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
            )
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
            )
            Spacer(Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .height(10.dp)
                    .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
            )
        }
    }
}

/**
 * One clip row: a clickable 16:9 thumbnail followed by title, category and view/date lines. The
 * last row is rounded and padded differently.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClipItemView(
    index: Int,
    videoPost: VideoPost,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    width: Dp,
    videoItem: VideoItem
) {
    var modifier: Modifier = Modifier.fillMaxWidth()
    // The last item gets rounded bottom corners
    if (index >= (videoPost.clips ?: emptyList()).size - 1) {
        modifier = modifier.clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
    }
    // Clip comes before combinedClickable and background, so press feedback and the fill are cut
    // to the rounded corners. Padding comes last, so it lies inside the clickable, filled area.
    modifier = modifier
        .combinedClickable(onLongClick = onLongClick, onClick = onClick)
        .background(LocalSYColors.current.background)
        .padding(horizontal = 16.dp, vertical = 8.dp)
    if (index >= (videoPost.clips ?: emptyList()).size - 1) {
        // Stacks on the 8dp vertical padding above, leaving the last row 16dp of space below its
        // content.
        modifier = modifier.padding(bottom = 8.dp)
    }
    Row(modifier = modifier) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .width(width)
                .aspectRatio(16f / 9f)
        ) {
            // Gets the row's own handlers, so a tap or long press on the thumbnail acts the same
            // as one on the text. Both callers pass an empty long-click handler.
            VideoThumbnailWithProgressBarMiniature(
                modifier = Modifier.fillMaxSize(),
                videoItem = videoItem,
                onClick = onClick,
                onLongClick = onLongClick
            )
        }
        Spacer(Modifier.width(10.dp))
        Column {
            // Titles are cut to two lines with an ellipsis.
            Text(
                text = videoItem.title,
                fontSize = 15.sp,
                fontFamily = LocalSYFonts.current.titleFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(2.dp))
            // A null description shows as an empty string, so the line is still laid out.
            Text(
                text = videoItem.category.description ?: "",
                color = LocalSYColors.current.secondaryText,
                fontSize = 12.sp,
                fontFamily = LocalSYFonts.current.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Fills the format resource with the compact view count and a relative date parsed
            // from createdAt, using the current context for localized wording.
            Text(
                text = stringResource(
                    R.string.video_meta_short,
                    videoItem.viewCount.toCompactCount(),
                    ContentFormatter.formatRelativeDate(
                        LocalContext.current,
                        ContentFormatter.parseDate(videoItem.createdAt)
                    )
                ),
                modifier = Modifier.padding(vertical = 1.dp),
                color = LocalSYColors.current.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalSYFonts.current.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
