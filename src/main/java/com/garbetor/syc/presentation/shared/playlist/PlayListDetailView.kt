/*
 * Builds the Compose screen for a playlist's details. It has a header bar, a collapsing header and
 * a lazy list of the playlist's videos with per-row menus. The collapsing header holds the
 * thumbnail, title, video count, play/shuffle and sort buttons, and an unavailable-videos notice.
 * Layout and list state live in PlayListDetailController (collapsableLayoutState, lazyListState,
 * playlistDetail), so the header title, scroll-to-top and the collapsing layout all read the same
 * state. Playback goes through the video-post-detail view model taken from a composition local,
 * which holds the player and the controller that is currently playing. PlaylistDetailPage is the
 * entry point: it asks its view model to load, then shows a spinner, error content or
 * PlayListDetailView, and menus and confirmations open through ModalViewController.show and close
 * through dismiss.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.Center
import com.garbetor.syc.presentation.common.views.CollapsingLayout
import com.garbetor.syc.presentation.common.views.HeaderBar
import com.garbetor.syc.presentation.common.views.RichTextInlineContent
import com.garbetor.syc.presentation.common.views.Shadow
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.collapsableItem
import com.garbetor.syc.presentation.common.views.shadowVisibleState
import com.garbetor.syc.presentation.common.views.stickyItem
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.presentation.common.views.gjwRichTextView
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.presentation.common.views.stringTextField
import com.garbetor.syc.presentation.common.views.video_item.MenuItem
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.library.views.emptyCatalogView
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.utils.ContentFormatter
import kotlinx.coroutines.launch
import locale.currentLanguage
import app.format.ScreenLayout
import theme.ThemeShapes

/**
 * Draws the play/pause and shuffle buttons for one playlist. The play button acts as a toggle only
 * when this playlist is the one loaded in the shared player; otherwise it starts the playlist from
 * scratch. With isTablet the buttons keep a 96dp minimum width; without it they split the row in
 * equal halves through weight.
 */
@Composable
fun ButtonsBar(controller: PlayListDetailController, isTablet: Boolean = false) {
    // The row's height is set to the largest intrinsic height of its children, with 16dp side and
    // 8dp vertical padding and 8dp between the buttons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // playText is a var because it may be swapped for the pause or play label further down.
        // combinedText is built first, so the font size is always chosen from the original
        // play-all label.
        var playText = stringResource(R.string.play_all)
        val shuffleText = stringResource(R.string.shuffle)
        // Only the length of combinedText is used, to choose the shared font size of both buttons,
        // and the joining space counts toward that length.
        val combinedText = "$playText $shuffleText"

        // Shrink the label font when both labels together are long
        var fontSize = if (isTablet && ScreenLayout.isTablet() && ScreenLayout.screenWidth.value <= ScreenLayout.screenHeight.value) {
            // A tablet layout in portrait or square orientation gets 18.sp no matter how long the
            // labels are. This needs both the isTablet flag and ScreenLayout.isTablet().
            18.sp
        } else if (isTablet || combinedText.length <= 16) {
            // Example: labels of 8 and 7 characters plus the space give length 16, so 20.sp.
            // Passing isTablet alone also gives 20.sp here when the first branch did not match,
            // for instance on a landscape tablet screen.
            20.sp
        } else if (combinedText.length > 26) {
            // Lengths 27 to 36 give 14.sp and 37 or more give 12.sp. Lengths 17 to 26 reach the
            // else branch and get 18.sp.
            if (combinedText.length <= 36) 14.sp else 12.sp
        } else {
            18.sp
        }
        // Only the reduced sizes (14.sp and 12.sp) are divided by the system font scale, so they
        // stay at their nominal size. Example: at fontScale 1.25, 14.sp becomes 11.2.sp, which the
        // scale brings back to about 14sp on screen.
        if (fontSize < 18.sp) {
            fontSize /= LocalDensity.current.fontScale
        }

        // The player and the controller of the playing playlist come from the view model in
        // LocalVideoPostDetailViewModel, so this bar has to be composed under a provider of that
        // local.
        val viewModel = LocalVideoPostDetailViewModel.current
        // This may be null when nothing is loaded in the player, and then isCurrentPlaylist is
        // false.
        val controllerForPlaying = viewModel.getPlayListController()

        // All three must hold: the playing controller has the same playlistId, the view model's
        // uiState is active, and its dialog has no message. If any fails, the button behaves as
        // "play all" for this playlist.
        val isCurrentPlaylist = controllerForPlaying?.playlistDetail?.playlist?.playlistId == controller.playlistDetail.playlist.playlistId &&
            viewModel.uiState.value.isActive && viewModel.dialogState.value.message == null
        // Buffering, seeking and preparing each count as loading. While loading, the button is
        // disabled and shows a spinner instead of an icon.
        val isLoading = isCurrentPlaylist && (viewModel.videoPlayer.playingState().isBuffering ||
            viewModel.videoPlayer.playingState().isSeeking || viewModel.videoPlayer.playingState().isPreparing)
        // The same three loading states also count as playing, so isLoading being true always
        // means isPlaying is true as well.
        val isPlaying = isCurrentPlaylist && (viewModel.videoPlayer.isPlaying() ||
            viewModel.videoPlayer.playingState().isBuffering || viewModel.videoPlayer.playingState().isSeeking ||
            viewModel.videoPlayer.playingState().isPreparing)

        // Label choice: while loading, the original label stays. If playing, it shows pause. If
        // current but not playing, it shows play. For any other playlist it keeps the play-all
        // text.
        if (!isLoading) {
            if (isPlaying) {
                playText = stringResource(R.string.pause)
            } else if (isCurrentPlaylist) {
                playText = stringResource(R.string.play)
            }
        }

        // Play button. The weight of 0.5f on phones gives it half the row beside the shuffle
        // button.
        roundedTextButton(
            modifier = if (isTablet) Modifier.widthIn(min = 96.dp) else Modifier.weight(0.5f),
            text = playText,
            iconSpacing = if (isTablet) null else 0.dp,
            minWidth = 0.dp,
            minHeight = 40.dp,
            leftIcon = {
                if (isLoading) {
                    // The spinner box is 22dp with 2dp end padding, the same as the icon below, so
                    // the button keeps its size when it switches between spinner and icon.
                    Box(
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(22.dp)
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(14.dp),
                            color = Color.Black,
                            strokeWidth = 1.dp
                        )
                    }
                } else {
                    // The pause icon is drawn 1dp lower than the play icon.
                    Image(
                        imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = "Play/Pause",
                        modifier = (if (isPlaying) Modifier.offset(y = 1.dp) else Modifier)
                            .padding(end = 2.dp)
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                }
            },
            contentPadding = PaddingValues(horizontal = if (isTablet) 16.dp else 8.dp, vertical = 2.dp),
            textColor = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            backgroundColor = Color(0xFFE6E6E6),
            enabled = !isLoading,
            onClick = {
                if (isCurrentPlaylist) {
                    // For the current playlist the button toggles: pause through the view model,
                    // restart the player when it has completed, or resume it otherwise.
                    if (isPlaying) {
                        viewModel.pause()
                    } else if (viewModel.videoPlayer.isCompleted()) {
                        viewModel.videoPlayer.restart(true)
                    } else {
                        viewModel.videoPlayer.play()
                    }
                } else {
                    // For another playlist, whatever is playing is stopped first, then this
                    // controller starts. With shuffle enabled it passes null and leaves the choice
                    // of video to the controller; otherwise it passes the first video, which is
                    // null for an empty list. The second argument is true here, while row taps and
                    // the shuffle toggle pass false.
                    viewModel.stopCurrent()
                    controller.playVideo(
                        if (controller.isShuffleEnabled()) null else controller.playlistDetail.videos.firstOrNull(),
                        true
                    )
                }
            }
        )
        // Shuffle button. It is drawn inverted, with white text and icon on translucent black,
        // while playlistDetail.isShuffle is set. A click flips that flag through setShuffle and
        // then calls playVideo(null, false).
        roundedTextButton(
            modifier = if (isTablet) Modifier.widthIn(min = 96.dp) else Modifier.weight(0.5f),
            text = shuffleText,
            iconSpacing = if (isTablet) null else 0.dp,
            minWidth = 0.dp,
            minHeight = 40.dp,
            leftIcon = {
                Image(
                    imageVector = Icons.Filled.Shuffle,
                    contentDescription = "Shuffle",
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(22.dp),
                    colorFilter = ColorFilter.tint(if (controller.playlistDetail.isShuffle) Color.White else Color.Black)
                )
            },
            contentPadding = PaddingValues(horizontal = if (isTablet) 16.dp else 8.dp, vertical = 2.dp),
            textColor = if (controller.playlistDetail.isShuffle) Color.White else Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            backgroundColor = if (controller.playlistDetail.isShuffle) Color.Black.copy(alpha = 0.7f) else Color.Transparent,
            border = BorderStroke(
                1.dp,
                if (controller.playlistDetail.isShuffle) Color.Black.copy(alpha = 0.7f) else Color(0xFFD4D4D4)
            ),
            onClick = {
                controller.setShuffle(!controller.playlistDetail.isShuffle)
                controller.playVideo(null, false)
            }
        )
    }
}

/**
 * Full playlist detail screen. A HeaderBar sits above a CollapsingLayout, whose sticky "header"
 * item is the phone or tablet header and whose collapsable "main" item is the video list. visible,
 * when given, adds bottom space to the list.
 */
@Composable
fun PlayListDetailView(
    controller: PlayListDetailController,
    onClose: () -> Unit,
    visible: State<Float>? = null
) {
    val context = LocalContext.current
    val modalViewController = LocalModalViewController.current
    // This dialog slot is passed down to the header title's edit action and to the top more
    // button, so both can place dialog content in it.
    val dialogState = rememberDialogContent()
    // PlayListsViewModel has to be provided through LocalPlayListsViewModel higher in the tree.
    val playListsViewModel = LocalPlayListsViewModel.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val displayName = controller.getDisplayName(context)
        // The header shows the name only once the layout is collapsed by two thirds
        val title = remember(displayName) {
            // derivedStateOf reads the layout offset and header height, so the title updates as
            // the user scrolls, while remember keyed on displayName rebuilds it after a rename.
            // Example: with headerHeight 300 the threshold is -200, so an offset of -200 or lower
            // shows the name.
            derivedStateOf {
                val layoutState = controller.collapsableLayoutState
                // toInt applies before the minus and truncates: a headerHeight of 100 gives 66.67,
                // which becomes 66, so the threshold is -66.
                if (layoutState.offset.value <= -(layoutState.headerHeight.value * 2f / 3f).toInt()) displayName else ""
            }
        }
        // The click callback is not a coroutine, so this scope launches the animated scroll.
        val scope = rememberCoroutineScope()
        HeaderBar(
            headerText = title.value,
            contentPadding = PaddingValues(horizontal = 40.dp),
            onHeaderClick = {
                scope.launch {
                    // Tapping the header bar scrolls the shared list state back to its first item.
                    controller.lazyListState.animateScrollToItem(0)
                }
            },
            trailingIconContent = {
                TheTopMoreButton(modalViewController, dialogState, playListsViewModel, controller, onClose)
            },
            onClose = onClose
        )
        // The weight of 1f gives this Box the height left under the header bar. The collapsing
        // layout and the shadow overlay share that space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Both controller states are passed in. The video list below uses the same
            // lazyListState, so header collapse and list scrolling stay in step.
            CollapsingLayout(
                modifier = Modifier.fillMaxSize(),
                state = controller.collapsableLayoutState,
                lazyListState = controller.lazyListState
            ) {
                // ScreenLayout.isTablet() picks the header variant each time this item composes.
                stickyItem("header") {
                    if (ScreenLayout.isTablet()) {
                        HeaderTablet(controller, context, dialogState, modalViewController)
                    } else {
                        HeaderPhone(controller, context, dialogState, modalViewController)
                    }
                }
                // The "main" item holds the scrolling list of videos.
                collapsableItem("main") {
                    PlayListVideos(
                        controller,
                        visible = visible
                    )
                }
            }

            // Shadow is composed after CollapsingLayout inside the Box, so it is drawn on top of
            // the content whenever the layout reports it visible.
            if (controller.collapsableLayoutState.shadowVisibleState().value) {
                Shadow()
            }
        }
    }
}

/**
 * Lazy list for the detail screen. It has an 8dp top gap, one row per video with a more menu, no
 * index numbers, 90dp rows and three title lines, then a 16dp bottom gap. When visible is given,
 * one more spacer of visible.value dp is added.
 */
@Composable
fun PlayListVideos(
    controller: PlayListDetailController,
    modifier: Modifier = Modifier,
    visible: State<Float>? = null
) {
    LazyColumn(
        modifier = modifier,
        state = controller.lazyListState
    ) {
        item {
            Spacer(Modifier.height(8.dp))
        }
        PlayListVideosBuilder(controller, true, false, 90f, 3)
        item {
            Spacer(Modifier.height(16.dp))
        }
        if (visible != null) {
            item {
                // The float is used directly as dp: a value of 56f adds 56dp of extra space after
                // the last row.
                Spacer(Modifier.height(visible.value.dp))
            }
        }
    }
}

/**
 * Adds playlist rows to any LazyListScope. It is not composable itself, but the items it adds are,
 * and the parameters let other lists pick the menu, index column, row height and title lines. The
 * opt-in is needed for animateItemPlacement.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.PlayListVideosBuilder(
    controller: PlayListDetailController,
    showMoreMenu: Boolean,
    showIndexes: Boolean,
    itemHeight: Float,
    titleMaxLines: Int
) {
    val playlistDetail = controller.playlistDetail
    // The empty-state item appears only once the playlist info is loaded, loading has finished and
    // there are no videos. An empty list that is still loading shows nothing.
    if (playlistDetail.videos.isEmpty() && playlistDetail.playlistInfo != null && !playlistDetail.isLoading) {
        item {
            val text = stringResource(
                if (controller.playlistDetail.playlist.isWatchLater()) {
                    R.string.save_videos_to_watch_later
                } else {
                    R.string.there_are_no_videos_in_the_playlist
                }
            )
            emptyCatalogView(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                imageSize = 100.dp,
                imageAlpha = 0.45f,
                textColor = Color.Black.copy(alpha = 0.5f),
                fontSize = 15.sp
            )
        }
    }
    // Keys join the index and the id, e.g. "0-a" and "3-a", so one video id appearing twice still
    // gets distinct keys. A video's key changes when its position changes.
    itemsIndexed(
        controller.playlistDetail.videos,
        key = { index, video -> "$index-${video.id}" }
    ) { index, video ->
        if (video.title.isBlank()) {
            // A blank title marks an entry whose details are not loaded yet. It is drawn as a
            // shimmer row with no click handling.
            PlaylistVideoItemShimmer()
        } else {
            // Rows match by id, so if the same video appears twice, every copy is highlighted as
            // current.
            val isCurrent = controller.playlistDetail.currentVideo()?.id == video.id
            // The same lambda serves both the long press and the trailing more button. When
            // showMoreMenu is false it is null, which turns long-press off.
            val openMoreMenu: (() -> Unit)? = if (showMoreMenu) {
                val videoItemController = VideoItemController.rememberController(video)
                val func: () -> Unit = {
                    videoItemController.showMoreMenu {
                        // The row's index is passed to the menu, so its move and delete actions
                        // work on this position in the list.
                        VideoItemMoreMenu(videoItemController, controller, index)
                    }
                }
                func
            } else {
                null
            }
            val baseModifier = Modifier
                .height(itemHeight.dp)
                .fillMaxWidth()
            // Items animate to their new places only when the controller allows reordering.
            val itemModifier = if (controller.canReorder()) baseModifier.animateItemPlacement() else baseModifier
            // A tap plays this video through playVideo(video, false).
            val clickableModifier = itemModifier.combinedClickable(
                onLongClick = openMoreMenu,
                onClick = { controller.playVideo(video, false) }
            )
            // The background for the current row is applied before the vertical padding, so the
            // tint covers the padded area as well.
            Row(
                modifier = (if (isCurrent) clickableModifier.background(Color(0x40F8E16C)) else clickableModifier)
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val secondaryColor = Color(0xFF696969)
                // With showIndexes, a 40dp column shows the position, which includes 16dp of start
                // padding. Without it, only a 16dp gap is left.
                if (showIndexes) {
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .fillMaxHeight()
                            .padding(start = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The current row shows a fixed symbol instead of its number. Other rows
                        // show their 1-based position.
                        val indexText = if (isCurrent) "\u25b6" else (index + 1).toString()
                        // Size by length: positions 1 to 99 give 12.sp, 100 to 999 give 11.sp, and
                        // 1000 or more give 10.sp. The single-character symbol gets 12.sp.
                        val indexFontSize = if (indexText.length >= 4) {
                            10.sp
                        } else if (indexText.length < 3) {
                            12.sp
                        } else {
                            11.sp
                        }
                        Text(
                            text = indexText,
                            color = secondaryColor,
                            fontSize = indexFontSize,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                } else {
                    Spacer(Modifier.width(16.dp))
                }
                Box {
                    // The thumbnail takes the row height and a 16:9 width, and is cropped into the
                    // small theme shape. Only these list thumbnails turn on Coil's disk cache
                    // explicitly; the second crossfade call sets a 300 ms duration.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(video.thumbnail)
                            .crossfade(true)
                            .crossfade(300)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(16f / 9f)
                            .clip(ThemeShapes.shapes.small)
                            .background(Color(0xFFF5F5F5)),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                    // The duration badge sits over the bottom-right corner of the thumbnail, 8dp
                    // in from the edges, on a rounded translucent overlay.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp, 8.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(LocalSYColors.current.darkOverlay.copy(alpha = 0.7f))
                    ) {
                        // Duration badge keeps its size regardless of the system font scale
                        Text(
                            text = ContentFormatter.formatDuration(video.duration),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.White,
                            fontSize = 12.sp / LocalDensity.current.fontScale,
                            fontFamily = LocalSYFonts.current.numeric
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                // This column takes all the width left between the thumbnail and the trailing
                // button or spacer.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(
                        text = video.title,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = titleMaxLines
                    )
                    // A null channel name shows as empty text, so the row keeps its two-line
                    // layout.
                    Text(
                        text = video.channel.name ?: "",
                        color = secondaryColor,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // In this branch openMoreMenu is never null; the empty fallback exists only to
                // satisfy the type.
                if (showMoreMenu) {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        circleIconButton(
                            icon = R.drawable.ic_more_vert,
                            onClick = openMoreMenu ?: {}
                        )
                    }
                } else {
                    Spacer(Modifier.width(16.dp))
                }
            }
        }
    }
}

/**
 * Phone header, stacked vertically: a centred thumbnail, then the title, video count, play/shuffle
 * bar, sort button and unavailable-videos notice.
 */
@Composable
fun HeaderPhone(
    controller: PlayListDetailController,
    context: Context,
    dialogState: MutableState<(@Composable () -> Unit)?>,
    modalViewController: ModalViewController
) {
    Column {
        // The thumbnail URL is requested with the current language's code.
        val thumbnail = controller.playlistDetail.playlist.thumbnailUrl(currentLanguage().code)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The image is inset 50dp on each side, capped at 600dp wide and kept at 16:9. The
            // faint background shows until the image loads.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(thumbnail)
                    .crossfade(true)
                    .crossfade(300)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 50.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .widthIn(max = 600.dp)
                    .aspectRatio(16f / 9f)
                    .background(Color.Black.copy(alpha = 0.05f)),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(Modifier.height(16.dp))
        Title(controller, dialogState)
        Spacer(Modifier.height(8.dp))
        // The count comes from playlist.videoIds, not from the loaded videos list. Example: 0 uses
        // the zero string, 1 uses the singular string, and 5 uses num_of_videos with 5.
        val countText = when (controller.playlistDetail.playlist.videoIds.size) {
            0 -> stringResource(R.string._0_videos)
            1 -> stringResource(R.string._1_video)
            else -> stringResource(R.string.num_of_videos, controller.playlistDetail.playlist.videoIds.size)
        }
        Text(
            text = countText,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xFF696969),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.height(8.dp))
        // Phone mode: both buttons take equal halves of the row.
        ButtonsBar(controller)
        SortButton(modalViewController, controller)
        // Keyed on the videos list, so a dismissed notice stays hidden until a new list arrives.
        // It is then recomputed from hasUnavailableVideos.
        val showUnavailableAlert = remember(controller.playlistDetail.videos) {
            mutableStateOf(controller.playlistDetail.hasUnavailableVideos())
        }
        // Closing the notice sets the remembered flag to false, which fades it out.
        UnavailableVideosAlert(showUnavailableAlert.value) { showUnavailableAlert.value = false }
    }
}

/**
 * Tablet header: the thumbnail sits beside a column with the title, count and buttons. Below them
 * come a divider, the sort button and the unavailable-videos notice.
 */
@Composable
fun HeaderTablet(
    controller: PlayListDetailController,
    context: Context,
    dialogState: MutableState<(@Composable () -> Unit)?>,
    modalViewController: ModalViewController
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            val thumbnail = controller.playlistDetail.playlist.thumbnailUrl(currentLanguage().code)
            // Height is fixed at 135dp and the width follows from 16:9, about 240dp.
            // matchHeightConstraintsFirst makes the height constraint win.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(thumbnail)
                    .crossfade(true)
                    .crossfade(300)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(135.dp)
                    .aspectRatio(16f / 9f, matchHeightConstraintsFirst = true)
                    .background(Color.Black.copy(alpha = 0.05f)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(16.dp))
            Column {
                Title(controller, dialogState)
                Spacer(Modifier.height(8.dp))
                val countText = when (controller.playlistDetail.playlist.videoIds.size) {
                    0 -> stringResource(R.string._0_videos)
                    1 -> stringResource(R.string._1_video)
                    else -> stringResource(R.string.num_of_videos, controller.playlistDetail.playlist.videoIds.size)
                }
                Text(
                    text = countText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFF696969),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(Modifier.height(8.dp))
                // Tablet mode, which ButtonsBar turns into 18.sp labels on a tablet screen that is
                // not wider than it is tall.
                ButtonsBar(controller, true)
            }
        }
        Spacer(Modifier.height(16.dp))
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xFFD4D4D4)
        )
        Spacer(Modifier.height(8.dp))
        SortButton(modalViewController, controller)
        Spacer(Modifier.height(8.dp))
        // Same rule as the phone header: the dismissal lasts until the videos list changes.
        val showUnavailableAlert = remember(controller.playlistDetail.videos) {
            mutableStateOf(controller.playlistDetail.hasUnavailableVideos())
        }
        UnavailableVideosAlert(showUnavailableAlert.value) { showUnavailableAlert.value = false }
    }
}

/**
 * Sort button. It opens SortBottomSheet through the modal controller, and the sheet can close
 * itself through the same controller.
 */
@Composable
fun SortButton(modalViewController: ModalViewController, controller: PlayListDetailController) {
    val sortButtonText = stringResource(R.string.sort)
    roundedTextButton(
        text = sortButtonText,
        leftIcon = {
            Image(
                painter = painterResource(R.drawable.baseline_sort_24),
                contentDescription = null
            )
        },
        textColor = Color(0xFF3D3D3D),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        onClick = {
            modalViewController.show {
                SortBottomSheet(modalViewController, controller)
            }
        }
    )
}

/**
 * Playlist title, which animates size changes. fontSize is also the placeholder's width and
 * height, so the inline edit slot is 20sp square.
 */
@Composable
fun Title(controller: PlayListDetailController, dialogState: MutableState<(@Composable () -> Unit)?>) {
    val context = LocalContext.current
    val fontSize = 20.sp
    Box(modifier = Modifier.animateContentSize()) {
        val title = controller.getDisplayName(context)
        val playlistId = controller.playlistDetail.playlist.playlistId
        // Only editable playlists get the inline edit button
        val inlineContent = if (!playlistId.startsWith("p_") && !playlistId.isBlank() &&
            !controller.playlistDetail.playlist.isWatchLater() && !controller.playlistDetail.isReadOnly()
        ) {
            // remember has no keys, so the inline content is built once and reused. dialogState
            // and controller are captured at that first build.
            remember {
                RichTextInlineContent(
                    listOf(
                        "Edit" to InlineTextContent(
                            Placeholder(fontSize, fontSize, PlaceholderVerticalAlign.AboveBaseline)
                        ) {
                            // The button is 44dp with a 40dp icon and is shifted 8dp right, so it
                            // is drawn larger than its 20sp placeholder slot.
                            circleIconButton(
                                imageVector = Icons.Outlined.Edit,
                                onClick = TitleEditAction(dialogState, controller, 0), // the rename dialog whose name is saved
                                modifier = Modifier.offset(x = 8.dp),
                                tint = Color(0xFF3D3D3D),
                                size = 44.dp,
                                iconSize = 40.dp,
                                shape = RoundedCornerShape(4.dp),
                                clip = true
                            )
                        }
                    )
                )
            }
        } else {
            null
        }
        gjwRichTextView(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            inlineContent = inlineContent
        )
    }
}

/**
 * Fading notice that unavailable videos are hidden. The close button only calls onClose; the
 * caller decides whether visible changes.
 */
@Composable
fun ColumnScope.UnavailableVideosAlert(visible: Boolean, onClose: () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .animateContentSize()
            .padding(bottom = 8.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The outer 16dp padding comes before the background, so the grey box is inset from the
        // screen edges. The inner padding then spaces the text inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color(0xFFF9F9F9))
                .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.unavailable_videos_are_hidden),
                modifier = Modifier.weight(1f),
                color = LocalSYColors.current.secondaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            circleIconButton(
                icon = R.drawable.icon_xmark,
                onClick = onClose
            )
        }
    }
}

/**
 * Sort options inside a bottom sheet with 8dp margins and a width of at most 600dp. Dismissing the
 * sheet calls modalViewController.dismiss.
 */
@Composable
fun SortBottomSheet(
    modalViewController: ModalViewController,
    controller: PlayListDetailController
) {
    BottomSheet(
        onDismiss = modalViewController::dismiss,
        modifier = Modifier
            .padding(8.dp)
            .widthIn(max = 600.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        SortOptions(modalViewController, controller)
    }
}

/**
 * Long-press and more menu for one playlist row. The main slot holds the move buttons and the
 * delete action; the second slot holds cancel. index is the row position captured when the menu
 * was opened.
 */
@Composable
fun VideoItemMoreMenu(controller: VideoItemController, playListController: PlayListDetailController, index: Int) {
    val modalViewController = LocalModalViewController.current
    MenuItem(
        controller,
        {
            // Move to top / up / down / to bottom, as the video's place in the list allows.
            val moveButtons = remember(index, modalViewController, playListController) {
                // Keyed on the index and both controllers, so the buttons are rebuilt when the
                // row's position changes.
                VideoItemMoveButtons(index, modalViewController, playListController)
            }
            Row {
                // moveButtons is called directly with the Row as receiver, the current composer
                // and 0 as its last argument, inside a full-width Column.
                Column(Modifier.fillMaxWidth()) { moveButtons(this@Row, currentComposer, 0) }
            }
            // Delete first asks for confirmation in a modal. On confirm, the modal is dismissed
            // before removeVideoAt runs with the captured index.
            roundedTextButton(
                text = stringResource(R.string.delete_videos_from_playlist),
                onClick = {
                    modalViewController.show {
                        ConfirmDeleteDialog(
                            onCancel = { modalViewController.dismiss() },
                            onConfirm = {
                                modalViewController.dismiss()
                                playListController.removeVideoAt(index)
                            }
                        )
                    }
                }
            )
        },
        {
            // Cancel only dismisses the modal.
            roundedTextButton(
                text = stringResource(R.string.cancel),
                onClick = { modalViewController.dismiss() }
            )
        }
    )
}

/**
 * Entry point. LoadPlaylist is called on every composition, then one of three states is shown: the
 * detail view once a controller exists, a spinner while there is neither a controller nor an
 * error, or error content when errorResState is non-zero.
 */
@Composable
fun PlaylistDetailPage(viewModel: PlaylistDetailViewModel = viewModel(), onClose: () -> Unit, visible: State<Float>? = null) {
    viewModel.LoadPlaylist()
    val controller = viewModel.controller
    if (controller != null) {
        PlayListDetailView(controller, onClose, visible)
        return
    }
    // The controller is always null here because of the early return above. errorResState 0 means
    // no error yet, so a spinner is shown.
    if (viewModel.errorResState == 0 && viewModel.controller == null) {
        // The title stays empty until the playlist has loaded.
        PlaylistDetailScaffold("", onClose) {
            Center(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                CircularProgressIndicator()
            }
        }
        return
    }
    if (viewModel.errorResState != 0) {
        // Error state: the scaffold's Column lets the content take the remaining height through
        // weight.
        PlaylistDetailScaffold("", onClose) {
            Center(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // errorResState holds the failed load's error code: not found, or a retry.
                PlaylistDetailNotFoundContent(viewModel)()
            }
        }
        return
    }
}

/**
 * White full-screen column with a header bar. content runs in ColumnScope, so callers can use
 * weight to fill the height below the bar.
 */
@Composable
fun PlaylistDetailScaffold(title: String, onClose: () -> Unit, content: @Composable (ColumnScope.() -> Unit)) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        HeaderBar(
            headerText = title,
            contentPadding = PaddingValues(horizontal = 40.dp),
            onClose = onClose
        )
        content()
    }
}

/**
 * Loading row that mirrors the 90dp list row layout. The sample strings only give the placeholders
 * their size, and the shimmer placeholder draws over them.
 */
@Composable
fun PlaylistVideoItemShimmer() {
    Row(
        modifier = Modifier
            .height(90.dp)
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(16f / 9f)
                .clip(ThemeShapes.shapes.small)
                .background(Color(0xFFF5F5F5))
                .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
        )
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "The video title with a long long name",
                modifier = Modifier.placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()),
                fontSize = 14.sp,
                maxLines = 4
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "This is the channel name",
                modifier = Modifier.placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()),
                color = Color.Black.copy(alpha = 0.7f),
                fontSize = 12.sp,
                maxLines = 3
            )
        }
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Yes/no alert, used by default for deleting a video from a playlist. Tapping outside the dialog
 * counts as cancel. The buttons are right-aligned, with cancel before confirm.
 */
@Composable
fun ConfirmDeleteDialog(
    title: String = stringResource(R.string.delete_videos_from_playlist),
    message: String = stringResource(R.string.confirm_delete_videos_from_playlist),
    confirmTextRes: Int = R.string.alert_yes,
    cancelTextRes: Int = R.string.alert_no,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCancel,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                roundedTextButton(
                    text = stringResource(cancelTextRes),
                    onClick = onCancel
                )
                roundedTextButton(
                    text = stringResource(confirmTextRes),
                    onClick = onConfirm
                )
            }
        },
        title = { Text(title) },
        text = { Text(message) }
    )
}

/**
 * More button in the header bar. It opens TheTopMoreButtonContent in a modal and passes it the
 * dialog slot, the view models, the controller and onClose.
 */
@Composable
fun TheTopMoreButton(
    modalController: ModalViewController,
    dialogState: MutableState<(@Composable () -> Unit)?>,
    playListsViewModel: PlayListsViewModel,
    controller: PlayListDetailController,
    onClose: () -> Unit
) {
    val playlistId = controller.playlistDetail.playlist.playlistId
    // The same four conditions as the title's edit button. If any of them fails, nothing is
    // composed and the header's trailing slot stays empty.
    if (!(!playlistId.startsWith("p_") && !playlistId.isBlank() &&
            !controller.playlistDetail.playlist.isWatchLater() && !controller.playlistDetail.isReadOnly())
    ) {
        return
    }
    circleIconButton(
        icon = R.drawable.ic_more_vert,
        onClick = {
            modalController.show {
                TheTopMoreButtonContent(modalController, dialogState, playListsViewModel, controller, onClose)
            }
        }
    )
}

/**
 * Rename dialog. onClose(null) covers cancel and outside taps, while onClose(name) is called from
 * OK. OK is enabled only while isValid is true, which starts false until the first name check sets
 * it.
 */
@Composable
fun UpdatePlaylistNameDialog(inputName: String, onClose: (String?) -> Unit) {
    val isValid = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    var name by remember { mutableStateOf(inputName) }
    val playListsViewModel = LocalPlayListsViewModel.current

    // Runs once when the dialog enters composition, so the starting name is checked without any
    // edit.
    LaunchedEffect(Unit) {
        playListsViewModel.checkPlaylistName(name, isValid, errorState)
    }

    AlertDialog(
        onDismissRequest = { onClose(null) },
        buttons = {
            Row(
                modifier = Modifier
                    .offset(y = (-16).dp)
                    .fillMaxWidth()
                    .padding(start = 9.dp, end = 9.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                roundedTextButton(
                    text = stringResource(R.string.cancel),
                    textColor = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    backgroundColor = Color.Transparent,
                    onClick = { onClose(null) }
                )
                val context = LocalContext.current
                // OK changes colour and enabled state with isValid, and hands back the current
                // text.
                roundedTextButton(
                    textModifier = Modifier.animateContentSize(),
                    text = stringResource(R.string.OK),
                    textColor = Color(if (isValid.value) 0xFF4734AD else 0xFF7D7D7D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    backgroundColor = Color.Transparent,
                    enabled = isValid.value,
                    onClick = { onClose(name) }
                )
            }
        },
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .widthIn(max = 600.dp),
        title = {},
        text = {
            Column {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.playlist_name_hint),
                        modifier = Modifier
                            .alignByBaseline()
                            .weight(1f),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Shows the current length against 100, e.g. "12/100" for a 12-character name.
                    Text(
                        text = "${name.length}/100",
                        modifier = Modifier.alignByBaseline(),
                        color = Color(0xFF696969),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                Spacer(Modifier.height(4.dp))
                Column {
                    val focusRequester = remember { FocusRequester() }
                    // Each edit stores the new text and checks it again. The result is written
                    // into isValid and errorState.
                    stringTextField(
                        value = name,
                        readOnly = false,
                        onValueChange = { newName ->
                            name = newName
                            playListsViewModel.checkPlaylistName(newName, isValid, errorState)
                        },
                        maxLines = Int.MAX_VALUE,
                        focusRequester = focusRequester,
                        focusedBorderColor = Color(0xFF0073B0),
                        cornerRadius = 4.dp,
                        singleLine = false,
                        maxLength = playListsViewModel.config.playlistNameMaxLength,
                        placeholder = null,
                        height = 38.dp
                    )
                    // Error keys reported by the name check
                    val errorText = if (errorState.value != null) {
                        // Each known error key maps to a message. Any other key gives an empty
                        // string, which hides the error line.
                        when (errorState.value) {
                            "CannotContains<>" -> stringResource(R.string.cannot_contain_lt_or_gt)
                            "ForbiddenWords<>" -> stringResource(R.string.err_contains_forbidden_words)
                            else -> ""
                        }
                    } else {
                        ""
                    }
                    // The error line fades in only when there is message text to show.
                    AnimatedVisibility(visible = errorText.isNotBlank()) {
                        Text(
                            text = errorText,
                            color = Color.Red,
                            fontSize = 12.sp
                        )
                    }
                    // The observer is read during composition. Focus is requested once, only while
                    // the observer is still alive.
                    val viewTreeObserver = LocalView.current.viewTreeObserver
                    LaunchedEffect(Unit) {
                        if (viewTreeObserver.isAlive) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}
