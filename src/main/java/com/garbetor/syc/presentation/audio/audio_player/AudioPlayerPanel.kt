/*
 * Lays the audio player over the screen and moves it between full and collapsed by a single
 * progress value, read from the view model's layout state, where 0 is full and 1 is collapsed.
 * That value sets the panel's height and the full player's fade, and decides whether the full
 * player or the bar is composed. A drag feeds new values back through updateProgress, and a
 * released drag ends in minimize or maximize. The full player stacks the cover and names (or the
 * track list), the position slider and the button row; each of these reads the view model's
 * uiState or its player controller's state. The button row and the bar each build their own play
 * button, and only one of the two is composed at any time.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.utils.ContentFormatter

/** Height of the minimized bar the player collapses into. */
private val MinimizedBarHeight = 55.dp

/**
 * The audio player over the app: the full player (cover, track and album, progress, the
 * shuffle/previous/play/next/repeat buttons and the album's track list) that a downward drag or the
 * back key collapses into a bar at the bottom; a tap on the bar or an upward drag opens it again.
 * The view model reports the collapse progress through onMinimizeProgress (0 open, 1 collapsed)
 * and calls onClose once the player is closed.
 */
@Composable
fun AudioPlayerView(
    audioPlayerViewModel: AudioPlayerViewModel,
    onMinimizeProgress: (Float) -> Unit,
    onClose: () -> Unit,
) {
    val model = audioPlayerViewModel
    // Runs on every recomposition, before any state is read, and passes in the callbacks of the
    // current composition.
    model.attachToView(onMinimizeProgress, onClose)
    val state = model.uiState.value
    // Drives everything below it. For example, with maxHeight 800 dp and progress 0.5, the panel
    // is 800 − 745 × 0.5 = 427.5 dp tall and the full player's alpha is 0.5.
    val progress = model.getLayoutStateValue().progress

    // Back closes the track list first, then collapses the player. Composed only while the player is
    // full: the dispatcher asks its latest callback first, and the pages' nav hosts under the player
    // add theirs as their pages start, after the player's would have been added at the app's start.
    if (state.isShowing && !model.minimizedState.value) {
        BackHandler(tag = "AudioPlayerView") {
            // While the track list is open, back only closes the list and the player stays full; a
            // second back collapses it.
            if (state.showTrackList) model.toggleTrackListMode(false) else model.minimize()
        }
    }

    // The slide offset is the panel's own height, so the panel enters from and leaves through the
    // bottom edge.
    AnimatedVisibility(
        visible = state.isShowing,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut(),
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            val density = LocalDensity.current
            // The panel travels down by its height less the bar's, so at progress 1 only the bar shows.
            val travelPx = with(density) { (maxHeight - MinimizedBarHeight).toPx() }.coerceAtLeast(1f)
            // Holds the last offset in pixels, but each delta starts again from the offset implied
            // by the current progress, not from this value.
            val dragOffset = remember { mutableStateOf(0f) }
            // The height shrinks linearly from maxHeight at progress 0 to the bar's 55 dp at 1.
            // When a drag stops with velocity −300 at progress 0.8, the panel maximizes. With zero
            // velocity, progress is read fresh from the view model, so 0.6 minimizes and 0.4
            // maximizes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(maxHeight - (maxHeight - MinimizedBarHeight) * progress)
                    .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                    .background(Color(0xFF141414).copy(alpha = 0.925f))
                    .draggable(
                        state = rememberDraggableState { delta ->
                            dragOffset.value = (progress * travelPx + delta).coerceIn(0f, travelPx)
                            // A downward delta (positive) raises progress. For example, with
                            // travelPx 1490 and progress 0.2, a 100 px delta gives an offset of
                            // 298 + 100 = 398 px, so progress becomes about 0.267; offsets past
                            // either end are clamped to 0 or 1.
                            model.updateProgress(dragOffset.value / travelPx, null)
                        },
                        orientation = Orientation.Vertical,
                        onDragStopped = { velocity ->
                            // A fling or a drag past half way decides where the panel settles.
                            val settleDown = if (velocity != 0f) velocity > 0f else model.getLayoutStateValue().progress >= 0.5f
                            if (settleDown) model.minimize() else model.maximize()
                        },
                    ),
            ) {
                // The bar replaces the full player only from 0.97. At 0.96 the full player is
                // already at alpha 0.04, so the switch is barely visible.
                if (progress >= 0.97f) {
                    MinimizedBar(model)
                } else {
                    FullPlayer(model, modifier = Modifier.alpha(1f - progress))
                }
            }
        }
    }

    // The device limit reached: playback was paused by the controller's session check.
    if (model.playerController.state.shouldShowSessionsLimitationReachedDialog) {
        // Remembered per model, so the outside-tap dismissal and the OK button share one object,
        // built with a lambda that closes the player.
        val dismiss = remember(model) { DismissLimitDialogAction(model) { model.close() } }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(text = stringResource(R.string.device_limit_dialog_title), fontWeight = FontWeight.Bold) },
            text = { Text(text = stringResource(R.string.device_limit_dialog_msg)) },
            confirmButton = { TextButton(onClick = dismiss) { Text(text = stringResource(R.string.OK)) } },
        )
    }
}

/**
 * Gives the weighted middle space to either the track list or the cover with its names; the slider
 * and the button row always stay below it.
 */
@Composable
private fun FullPlayer(model: AudioPlayerViewModel, modifier: Modifier = Modifier) {
    val state = model.uiState.value
    // Kept across recompositions and handed, together with the density factor, to the cover's
    // size-change handler.
    val thumbHeight = remember { mutableStateOf(0.dp) }
    // The plain pixels-per-dp factor, not the Density object.
    val density = LocalDensity.current.density
    Column(modifier = modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        AnimatedVisibility(visible = true) { AudioPlayerViewContent() }
        if (state.showTrackList) {
            TrackList(model, modifier = Modifier.weight(1f))
        } else {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The cover is cropped to a square across the full width. Its size-change handler
                // is remembered per model, so a new one is not built on every recomposition.
                AsyncImage(
                    model = state.album.thumbnailUrl,
                    contentDescription = state.album.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .onSizeChanged(remember(model) { ThumbnailChangeHandler(model, model.minimizedState, thumbHeight, density) }),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The call object is built once per model and invoked straight away on each
            // composition; the same pattern is used for the two calls below.
            remember(model) { InfoCall(model) }()
        }
        remember(model) { ProgressBarAndPositionCall(model) }()
        Spacer(modifier = Modifier.height(8.dp))
        remember(model) { ButtonsBarCall(model) }()
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/** The track's name and the album's name and artist; an album that failed to load says so. */
@Composable
fun Info(model: AudioPlayerViewModel) {
    val state = model.uiState.value
    Column(modifier = Modifier.fillMaxWidth()) {
        // Falls back to the album's name when no track is current, and to an empty line when the
        // album has no name either.
        Text(
            text = state.currentTrack?.name ?: state.album.name.orEmpty(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // listOfNotNull drops missing parts, so the separator appears only between two present
        // names. An album "A" with no artist shows "A", and with neither it shows an empty line.
        Text(
            text = listOfNotNull(state.album.name, state.album.artist?.name).joinToString(" · "),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The error line is added under the names; it does not replace them.
        if (state.error) {
            Text(text = stringResource(R.string.error_loading_data), color = Color(0xFFE57373), fontSize = 13.sp)
        }
    }
}

/** The position slider (seeking on release) with the position and the track's length. */
@Composable
fun ProgressBarAndPosition(model: AudioPlayerViewModel) {
    val controller = model.playerController
    val state = controller.state
    // A negative duration counts as 0, which turns the slider off and shows 0:00-style text
    // through formatTime.
    val duration = state.trackDuration.coerceAtLeast(0L)
    // Clamped into 0..duration, so an unknown duration of 0 always shows position 0.
    val position = controller.positionMs.value.coerceIn(0L, duration)
    // Holds the slider fraction while the thumb is being moved. When it is null, the live playback
    // position drives the slider.
    val dragging = remember { mutableStateOf<Float?>(null) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The value is a fraction from 0 to 1. For example, position 30000 ms of 120000 ms shows
        // 0.25, and releasing at 0.5 seeks to 60000 ms. A tap-free release leaves dragging null,
        // so no seek happens.
        Slider(
            value = dragging.value ?: if (duration > 0L) position.toFloat() / duration else 0f,
            onValueChange = { dragging.value = it },
            onValueChangeFinished = {
                dragging.value?.let { controller.seek((it * duration).toLong()) }
                dragging.value = null
            },
            enabled = duration > 0L && !state.isInitializing,
            colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White),
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Integer division turns milliseconds into whole seconds before formatting, so 59999
            // ms shows as 59 seconds. While dragging, this text still shows the live position.
            Text(text = ContentFormatter.formatTime(position / 1000L), color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
            Text(text = ContentFormatter.formatTime(duration / 1000L), color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        }
    }
}

/** Shuffle, previous, play/pause (a spinner while loading), next, repeat and the track-list toggle. */
@Composable
fun ButtonsBar(model: AudioPlayerViewModel) {
    val state = model.uiState.value
    val controller = model.playerController
    // Built once per controller and model pair and then called with the loading flag on each
    // composition.
    val playButton = remember(controller, model) { ButtonsBarContent(controller, model) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shuffle is white when the state is shuffled and gray otherwise.
        IconButton(onClick = remember(model) { ToggleShuffleAction(model) }) {
            Icon(Icons.Default.Shuffle, contentDescription = "Shuffle", tint = if (state.shuffled) Color.White else Color.Gray)
        }
        IconButton(onClick = remember(model) { PreviousAction(model) }, enabled = model.canGoPreviousState.value) {
            Icon(Icons.Default.SkipPrevious, contentDescription = "Previous", tint = Color.White)
        }
        playButton(controller.state.isLoading)
        // Next is both disabled and grayed by canGoNextState. Previous is only disabled by its own
        // flag and keeps a white tint.
        IconButton(onClick = remember(model) { NextAction(model) }, enabled = model.canGoNextState.value) {
            Icon(Icons.Default.SkipNext, contentDescription = "Next", tint = if (model.canGoNextState.value) Color.White else Color.Gray)
        }
        IconButton(onClick = remember(model) { ToggleRepeatAction(model) }) {
            // repeatMode 0 shows a gray Repeat icon, 1 shows a white RepeatOne, and any other
            // value shows a white Repeat.
            Icon(
                if (state.repeatMode == 1) Icons.Default.RepeatOne else Icons.Default.Repeat,
                contentDescription = "Repeat",
                tint = if (state.repeatMode == 0) Color.Gray else Color.White,
            )
        }
        IconButton(onClick = remember(model) { ToggleTrackListAction(model) }) {
            Icon(Icons.Default.QueueMusic, contentDescription = "Tracks", tint = if (state.showTrackList) Color.White else Color.Gray)
        }
    }
}

/** The album's tracks in play order; a tap plays one, premium ones show a lock without a membership. */
@Composable
private fun TrackList(model: AudioPlayerViewModel, modifier: Modifier = Modifier) {
    val state = model.uiState.value
    val listState = rememberLazyListState()
    // The effect restarts, cancelling the previous run, whenever the current track's id or the
    // list's visibility changes.
    LaunchedEffect(state.currentTrack?.id, state.showTrackList) {
        trackListScrollEffect(model, listState, 2f)
    }
    LazyColumn(modifier = modifier.fillMaxWidth(), state = listState) {
        // Rows are keyed by track id, so they keep their identity when the order changes.
        // LazyColumn requires these keys to be unique.
        itemsIndexed(state.tracks, key = { _, track -> track.id }) { index, track ->
            val isCurrent = track.id == state.currentTrack?.id
            // A premium value of null counts as not premium. A locked row stays clickable; locking
            // only adds the icon here.
            val locked = track.premium == true && !state.isSubscriptionActive
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { model.open(state.album, track.id, state.shuffled) }
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The number is the 1-based position in the list as shown, not a stored track
                // number.
                Text(text = "${index + 1}", modifier = Modifier.width(28.dp), color = Color.White.copy(alpha = 0.6f), fontSize = 13.sp)
                Text(
                    text = track.name.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = if (isCurrent) Color.White else Color.White.copy(alpha = 0.8f),
                    fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (locked) Icon(Icons.Default.Lock, contentDescription = null, tint = Color.Gray, modifier = Modifier.size(16.dp))
                // The float seconds are truncated, so 185.9 shows as 185 seconds.
                Text(
                    text = ContentFormatter.formatTime(track.durationInSecs.toLong()),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/** The collapsed player: cover, track name, play/pause and close; a tap opens the full player. */
@Composable
private fun MinimizedBar(model: AudioPlayerViewModel) {
    val state = model.uiState.value
    val controller = model.playerController
    // A separate instance from the button row's; the two are never composed together, because the
    // bar and the full player are exclusive.
    val playButton = remember(controller, model) { ButtonsBarContent(controller, model) }
    // A tap anywhere on the row maximizes the player, except on the play and close buttons, which
    // handle their own taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(MinimizedBarHeight)
            .clickable(onClick = remember(model) { MaximizeAction(model) })
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = state.album.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(39.dp).clip(RoundedCornerShape(4.dp)),
        )
        Text(
            text = state.currentTrack?.name ?: state.album.name.orEmpty(),
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Gives the play button a fixed 48 dp square, so the title's weighted width does not
        // depend on what the button draws.
        Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            playButton(controller.state.isLoading)
        }
        // Closes the player directly, without minimizing it first.
        IconButton(onClick = { model.close() }) {
            Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}
