/*
 * Compose UI for an audio player panel that slides up from the bottom, can be dragged down into a
 * 55dp bar, and switches between album art, a track list and a minimized bar. AudioPlayerView
 * hosts the panel and turns vertical drags into viewModel.dragState, where progress runs from 0
 * when fully open to 1 when only the bar is left. That progress drives the corner radius, the
 * switch to the bar layout at 0.97 and the fading of each section through dragAlpha. The child
 * composables read the view model's UI state and the playerController state, and send taps back as
 * view model or controller calls.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.ImageButton
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.PlaybackErrorDialog
import com.garbetor.syc.presentation.shared.video_post_detail.views.VideoProgressBar
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.noRippleClickable
import app.format.AppLogger as AppLog
import app.format.ScreenLayout as DeviceInfo

/**
 * Hosts the draggable panel plus an optional scrim, and shows a playback error dialog whenever the
 * controller reports an error.
 */
@Composable
fun AudioPlayerView(
    viewModel: AudioPlayerViewModel,
    onMinimizeProgress: (Float) -> Unit,
    onClose: () -> Unit
) {
    // This runs on every recomposition of this composable and passes the current callbacks to the
    // view model.
    viewModel.BindCallbacks(onMinimizeProgress, onClose)

    // Back is only intercepted while the panel is visible and expanded. The first press closes an
    // open track list, and a later press minimizes the panel.
    BackHandler(
        viewModel.getUiState().isVisible && viewModel.isExpanded.value,
        "AudioPlayer"
    ) {
        if (viewModel.getUiState().isTrackListVisible) {
            viewModel.setTrackListVisible(false)
        } else {
            viewModel.minimize()
        }
    }

    // derivedStateOf means readers recompose only when the 0.97 threshold is crossed, not on every
    // drag frame. For example, progress 0.96 gives false and 0.97 gives true.
    val minimizeBarAppears = remember { derivedStateOf { viewModel.dragState.progress >= 0.97f } }
    // The corners animate from 14dp to 6dp once the minimized bar layout takes over.
    val cornerRadius by animateDpAsState(if (minimizeBarAppears.value) 6.dp else 14.dp)
    val horizontalOffset = remember { mutableStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(horizontalOffset.value, 0) },
        contentAlignment = Alignment.BottomEnd
    ) {
        // On phones a full-size empty box is placed first in the Box, so it sits under the panel.
        // It catches taps only while the panel is visible and expanded.
        if (!DeviceInfo.isTablet()) {
            // Tapping outside the expanded player minimizes it
            var scrimModifier: Modifier = Modifier.fillMaxSize()
            if (viewModel.getUiState().isVisible && viewModel.isExpanded.value) {
                scrimModifier = scrimModifier.noRippleClickable(onClick = viewModel::minimize)
            }
            Box(scrimModifier)
        }

        val panelModifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
        // The panel has a fixed height of 600dp and is aligned bottom-end. On tablets its width is
        // capped at 400dp.
        AnimatedVisibility(
            visible = viewModel.getUiState().isVisible,
            modifier = (if (DeviceInfo.isTablet()) panelModifier.widthIn(max = 400.dp) else panelModifier)
                .height(600.dp)
                .fillMaxWidth()
                .onSizeChanged { size ->
                    viewModel.dragState = viewModel.dragState.copy(width = size.width, height = size.height)
                    // Width and height are always stored so the drag code can compute its range.
                    // When the panel is not fully open, the offset is recomputed from the kept
                    // progress. For example, with height 1800px, density 3 and progress 0.5,
                    // maxOffset is 1800 − 165 = 1635 and the offset becomes 817.5.
                    if (viewModel.dragState.progress != 0f) {
                        // Keep the panel at the same relative drag position after a resize
                        val maxOffset = size.height - viewModel.screenDensity * 55f
                        viewModel.dragState = viewModel.dragState.copy(offset = viewModel.dragState.progress * maxOffset)
                    }
                }
                .clip(RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius))
                .offset { IntOffset(0, viewModel.dragState.offset.toInt()) }
                .draggable(
                    state = rememberDraggableState { delta ->
                        // The panel can be dragged down until only the 55dp minimized bar remains
                        val maxOffset = viewModel.dragState.height - viewModel.screenDensity * 55f
                        // The offset is clamped to the range from 0 to maxOffset. For example,
                        // with maxOffset 1635, an offset of 1600 and a delta of 60 gives 1635, and
                        // progress becomes exactly 1.
                        val newOffset = (viewModel.dragState.offset + delta).coerceAtLeast(0f).coerceAtMost(maxOffset)
                        val progress = newOffset / maxOffset
                        // Only the direction of the latest delta is kept, and a delta of 0 counts
                        // as downward. That direction decides how the panel settles on release.
                        viewModel.dragState = viewModel.dragState.copy(isDraggingDown = delta >= 0f)
                        // The normalized progress and the pixel offset are handed to the view
                        // model together.
                        viewModel.updateDragProgress(progress, newOffset)
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = {
                        if (viewModel.dragState.isDraggingDown) {
                            // Release settles by the last movement's direction, not by how far the
                            // panel has travelled. A small downward flick at the top still
                            // minimizes it.
                            viewModel.minimize()
                        } else {
                            viewModel.maximize()
                        }
                    }
                ),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // Once the bar layout appears, the horizontal padding is dropped so the thumbnail and
            // controls span the panel's width.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Color(0xFF141414).copy(alpha = 0.925f))
                    .let { if (!minimizeBarAppears.value) it.padding(horizontal = 16.dp) else it }
            ) {
                DragIndicator(!minimizeBarAppears.value)
                ThumbnailAndTrackListAndMinimizedBar(minimizeBarAppears, viewModel)
                Spacer(modifier = Modifier.height(16.dp))
                // The title and album block hide while the track list is open. ExitTransition.None
                // makes them vanish at once, so only their return is animated.
                AnimatedVisibility(
                    visible = !viewModel.getUiState().isTrackListVisible,
                    enter = fadeIn() + slideInHorizontally { it },
                    exit = ExitTransition.None
                ) {
                    Info(viewModel)
                }
                ProgressBarAndPosition(viewModel)
                Spacer(modifier = Modifier.height(16.dp))
                ButtonsBar(viewModel)
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }

    // The dialog content is assigned during composition every time hasError is true. Dismissing it
    // clears the content and minimizes the player.
    val dialogContent = rememberDialogContent()
    // remember keeps one dismiss lambda across recompositions.
    val dismissDialog = remember { { dialogContent.value = null } }
    if (viewModel.playerController.getState().hasError) {
        dialogContent.value = {
            PlaybackErrorDialog {
                dismissDialog()
                viewModel.minimize()
            }
        }
    }
}

/**
 * Wraps VideoProgressBar with the controller's position, duration and buffering state. The Float
 * callback invokes controller.onSeek if it is set. The Long callback, logged as the drag end,
 * clears the backgrounded flag and then seeks to the given position. The no-argument callback sets
 * the backgrounded flag.
 */
@Composable
fun VideoProgress(model: AudioPlayerViewModel, progress: Float, enabled: Boolean = true, visible: Boolean = true) {
    val controller = model.playerController
    val state = controller.getState()
    val position = controller.positionMs.value
    val duration = state.trackDuration
    val isBuffering = state.isBuffering
    // Seeking is off when the caller passes enabled = false and also while the controller is still
    // preparing.
    val canSeek = enabled && !state.isPreparing
    val color = LocalSYColors.current.accent

    VideoProgressBar(
        progress,
        { _: Float -> controller.onSeek?.invoke() },
        { pos: Long ->
            AppLog.d("AudioPlayerView", "VideoProgress.onDragEnd(): pos=$pos, dur=${state.trackDuration}")
            controller.setBackgrounded(false)
            controller.seekTo(pos)
        },
        { controller.setBackgrounded(true) },
        duration,
        position,
        visible,
        false,
        isBuffering,
        true,
        canSeek,
        color
    )
}

/**
 * The controls row uses a steep fade threshold of 5.5, so its alpha reaches 0 at a progress of
 * about 0.18 (1 ÷ 5.5).
 */
@Composable
fun ButtonsBar(viewModel: AudioPlayerViewModel) {
    val controller = viewModel.playerController
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .dragAlpha(viewModel, 5.5f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Shuffle, previous and next are drawn at alpha 0.4 when off or unavailable, but they
        // still accept taps.
        ImageButton(
            resId = R.drawable.ic_shuffle,
            onClick = {
                viewModel.toggleShuffle()
            },
            tint = Color.White.copy(alpha = if (viewModel.getUiState().isShuffleEnabled) 1.0f else 0.4f),
            size = 19.dp
        )

        ImageButton(
            resId = R.drawable.ic_prev,
            onClick = {
                viewModel.previous()
            },
            tint = Color.White.copy(alpha = if (viewModel.canGoPreviousState.value) 1.0f else 0.4f),
            size = 21.dp
        )
        // Preparing counts as playing, so the button shows pause during preparation and a tap then
        // calls pause(). The crossfade delay comes from the controller.
        Crossfade(
            targetState = controller.getState().isPreparing || controller.getState().isPlaying,
            animationSpec = tween(delayMillis = controller.crossfadeDelay.value)
        ) { isPlaying ->
            ImageButton(
                resId = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                onClick = {
                    if (isPlaying) controller.pause() else controller.play()
                },
            )
        }
        ImageButton(
            resId = R.drawable.ic_next,
            onClick = {
                viewModel.next()
            },
            tint = Color.White.copy(alpha = if (viewModel.canGoNextState.value) 1.0f else 0.4f),
            size = 21.dp
        )
        // Repeat mode 0 dims the icon. Mode 1 adds a centered "1" badge. Any other mode gives a
        // full-tint icon without the badge.
        Box {
            ImageButton(
                resId = R.drawable.ic_repeat,
                onClick = {
                    viewModel.toggleRepeat()
                },
                tint = Color.White.copy(alpha = if (viewModel.getUiState().repeatMode == 0) 0.4f else 1f),
                size = 23.dp
            )
            // Dividing by fontScale cancels the system font scaling, so the 8sp badge fits inside
            // the 23dp icon.
            if (viewModel.getUiState().repeatMode == 1) Text(
                text = "1",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 8.sp / LocalConfiguration.current.fontScale
            )
        }
    }
}

/**
 * Shows a centered 36×4dp grey handle above the content. Inside a ColumnScope, AnimatedVisibility
 * defaults to fading and expanding or shrinking vertically, so hiding the handle also frees its
 * vertical space.
 */
@Composable
fun ColumnScope.DragIndicator(enabled: Boolean) {
    AnimatedVisibility(visible = enabled) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(width = 36.dp, height = 4.dp)
                    .background(Color.Gray, RoundedCornerShape(2.dp))
            )
        }
    }
}

/**
 * The track title and album name fade out by a progress of 0.5 (threshold 2). Tapping either text
 * opens the track list.
 */
@Composable
fun Info(viewModel: AudioPlayerViewModel) {
    val album = viewModel.getUiState().album
    val currentTrack = viewModel.getUiState().currentTrack
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .dragAlpha(viewModel, 2f)
    ) {
        // An empty string is shown when there is no current track.
        Text(
            text = currentTrack?.name ?: "",
            modifier = Modifier.noRippleClickable(onClick = {
                viewModel.setTrackListVisible(true)
            }),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Text(
            text = album.name,
            modifier = Modifier.noRippleClickable(onClick = {
                viewModel.setTrackListVisible(true)
            }),
            color = Color(0xFFA8A8A8),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun ProgressBarAndPosition(viewModel: AudioPlayerViewModel) {
    // The elapsed-time label takes positionMs divided by 1000, so ContentFormatter.formatTime
    // receives seconds. For example, 125000 ms is passed as 125.
    val progress = viewModel.playerController.positionMs.value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .dragAlpha(viewModel, 5.5f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Font sizes ignore the system font scale; "tnum" keeps the digits a fixed width
        Text(
            text = ContentFormatter.formatTime(progress / 1000),
            modifier = Modifier
                .padding(end = 8.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp / LocalConfiguration.current.fontScale,
                fontWeight = FontWeight.Medium,
                fontFeatureSettings = "tnum"
            )
        )
        // The bar takes all the width left between the elapsed and total time labels.
        Box(modifier = Modifier.weight(1f)) {
            VideoProgress(viewModel, 3.5f)
        }
        // The total duration is converted the same way, from milliseconds to seconds.
        Text(
            text = ContentFormatter.formatTime(viewModel.playerController.getState().trackDuration / 1000),
            modifier = Modifier
                .padding(start = 8.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp / LocalConfiguration.current.fontScale,
                fontWeight = FontWeight.Medium,
                fontFeatureSettings = "tnum"
            )
        )
    }
}

/**
 * Has three modes. Minimized shows a small thumbnail, titles and play/close buttons in one row.
 * Track list mode shows a 55dp thumbnail, the album name, a close button and the list. Full mode
 * shows only the square album art.
 */
@Composable
fun ColumnScope.ThumbnailAndTrackListAndMinimizedBar(
    minimized: State<Boolean>,
    viewModel: AudioPlayerViewModel,
) {
    val album = viewModel.getUiState().album
    val current = viewModel.getUiState().currentTrack
    val density = LocalDensity.current.density
    // The width target in minimized mode is 55 − 1.7 = 53.3dp. Track list mode uses 55dp.
    // Otherwise it is the panel's measured width in dp; for example, 1080px at density 3 gives
    // 360dp.
    val targetThumbWidth = when {
        minimized.value -> (55f - 1.7f).dp
        viewModel.getUiState().isTrackListVisible -> 55.dp
        else -> (viewModel.dragState.width / density).dp
    }
    if (!viewModel.getUiState().isTrackListVisible && !minimized.value) {
        viewModel.isExpanded.value
    }
    // After each width animation finishes, the view model is told through onThumbnailResized.
    val thumbWidth by animateDpAsState(targetThumbWidth, spring()) {
        viewModel.onThumbnailResized()
    }
    // This holds the last height measured in full mode, so leaving the bar or the track list
    // animates back to that height. It is 0dp until the first full-mode measurement.
    val measuredThumbHeight = remember { mutableStateOf(0.dp) }
    val thumbHeight by animateDpAsState(
        when {
            minimized.value -> (55f - 1.7f).dp
            viewModel.getUiState().isTrackListVisible -> 55.dp
            else -> measuredThumbHeight.value
        }
    )
    // The column takes the height that weight(1f) leaves in the panel column. Its height is
    // recorded only in full mode, so the smaller modes do not overwrite the remembered value.
    Column(
        modifier = Modifier
            .onSizeChanged { size ->
                if (!minimized.value && !viewModel.getUiState().isTrackListVisible) {
                    measuredThumbHeight.value = (size.height / density).dp
                }
            }
            .fillMaxWidth()
            .weight(1f)
    ) {
        // The whole row becomes a tap target that maximizes the player, but only while the view
        // model reports it as minimized.
        var rowModifier: Modifier = Modifier.fillMaxWidth()
        if (viewModel.isMinimized.value) {
            rowModifier = rowModifier.clickable { viewModel.maximize() }
        }
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In full mode, unless the thumbnail is fixed, fillMaxWidth overrides the animated
            // width. In that case only the height animation is visible.
            val thumbBaseModifier =
                if (minimized.value || viewModel.getUiState().isTrackListVisible || viewModel.getUiState().isThumbnailFixed) {
                    Modifier.width(thumbWidth)
                } else {
                    Modifier.fillMaxWidth()
                }
            val thumbSizedModifier = thumbBaseModifier.height(thumbHeight)
            // The minimized thumbnail is inset by 8dp inside its 53.3dp box.
            Box(
                modifier = if (minimized.value) thumbSizedModifier.padding(8.dp) else thumbSizedModifier,
                contentAlignment = Alignment.Center
            ) {
                // The small thumbnail is shown while the full image loads
                val placeholder = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .size(Size.ORIGINAL)
                        .data(album.thumbnailUrl ?: "")
                        .crossfade(true)
                        .crossfade(300)
                        .build()
                )
                // The full image is requested at its original size with no crossfade. The
                // placeholder painter covers loading and a null data fallback.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .size(Size.ORIGINAL)
                    .data(album.imageUrl ?: "")
                    .crossfade(false)
                    .build()
                // The art is kept square and cropped, with black behind it while loading.
                var imageModifier: Modifier = Modifier
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.Black)
                // Tapping the art toggles the track list, but only while the player is expanded.
                if (viewModel.isExpanded.value) {
                    imageModifier = imageModifier.noRippleClickable(onClick = {
                        viewModel.setTrackListVisible(!viewModel.getUiState().isTrackListVisible)
                    })
                }
                AsyncImage(
                    model = imageRequest,
                    contentDescription = album.name,
                    modifier = imageModifier,
                    placeholder = placeholder,
                    fallback = placeholder,
                    contentScale = ContentScale.Crop
                )
            }
            // Minimized bar layout. The titles take the free width on a single line each, followed
            // by play/pause and a close button that calls viewModel.close.
            if (minimized.value) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = current?.name ?: "",
                        color = Color.White,
                        fontSize = 14.sp / LocalConfiguration.current.fontScale,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = album.name,
                        color = Color(0xFFA8A8A8),
                        fontSize = 12.sp / LocalConfiguration.current.fontScale,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                val controller = viewModel.playerController
                // Here preparing also counts as playing, as in ButtonsBar, but the crossfade uses
                // the default animation spec with no controller delay.
                Crossfade(controller.getState().isPreparing || controller.getState().isPlaying) { isPlaying ->
                    ImageButton(
                        resId = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                        onClick = {
                            if (isPlaying) controller.pause() else controller.play()
                        },
                        tint = Color.White
                    )
                }
                ImageButton(
                    resId = R.drawable.icon_xmark,
                    onClick = viewModel::close,
                    tint = Color.White,
                    size = 18.dp
                )
                Spacer(modifier = Modifier.width(4.dp))
            } else {
                // In non-minimized mode the album name and a close button appear beside the small
                // thumbnail only while the track list is open. Both vanish without an exit
                // animation.
                AnimatedVisibility(
                    visible = viewModel.getUiState().isTrackListVisible,
                    modifier = Modifier.weight(1f),
                    exit = ExitTransition.None
                ) {
                    Text(
                        text = album.name,
                        modifier = Modifier.padding(start = 12.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                AnimatedVisibility(
                    visible = viewModel.getUiState().isTrackListVisible,
                    enter = fadeIn() + scaleIn(),
                    exit = ExitTransition.None
                ) {
                    ImageButton(
                        resId = R.drawable.icon_xmark,
                        onClick = {
                            viewModel.setTrackListVisible(false)
                        },
                        tint = Color.White,
                        size = 18.dp
                    )
                }
            }
        }
        // When minimized, a slim progress bar is drawn under the row with enabled and visible both
        // false, so seeking is off there.
        if (viewModel.isMinimized.value) {
            VideoProgress(viewModel, 2f, false, false)
        } else {
            // The track list fills the height left under the header row.
            AnimatedVisibility(
                visible = viewModel.getUiState().isTrackListVisible,
                modifier = Modifier.weight(1f),
                enter = fadeIn() + slideInHorizontally { it },
                exit = ExitTransition.None
            ) {
                TrackList(viewModel)
            }
        }
    }
}

@Composable
fun TrackList(viewModel: AudioPlayerViewModel) {
    // Keying on the tracks list discards the remembered scroll state whenever a different list
    // arrives.
    key(viewModel.getUiState().tracks) {
        val listState = rememberLazyListState()
        val density = LocalDensity.current.density
        val currentTrackId = viewModel.getUiState().currentTrack?.id
        // Runs whenever the current track id changes. If the track is not in the list,
        // indexOfFirst returns -1 and no scroll happens.
        LaunchedEffect(currentTrackId) {
            val index = viewModel.getUiState().tracks.indexOfFirst { it.id == currentTrackId }
            if (index >= 0) {
                // The negative offset puts the current track 55dp below the top so earlier rows
                // stay in view. For example, at density 3 it is −165px.
                listState.animateScrollToItem(index, -(55 * density).toInt())
            }
        }
        LazyColumn(
            modifier = Modifier
                .dragAlpha(viewModel, 1f)
                .fillMaxSize()
                .padding(top = 8.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 12.dp)
        ) {
            // Each row plays its track on tap. The 8dp vertical padding sits inside the clickable
            // area.
            items(viewModel.getUiState().tracks) { track ->
                Text(
                    text = track.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.playTrack(track) }
                        .padding(vertical = 8.dp),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/** Fades the content out as the player is dragged towards its minimized position. */
fun Modifier.dragAlpha(viewModel: AudioPlayerViewModel, threshold: Float): Modifier =
    graphicsLayer { alpha = (1f - viewModel.dragState.progress * threshold).coerceAtLeast(0f) }
