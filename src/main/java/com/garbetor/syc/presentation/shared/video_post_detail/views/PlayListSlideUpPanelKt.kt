/*
 * Composables that show the active playlist on the video post detail screen: a bar while the
 * playlist panel is closed, a slide-up panel with a header, and the scrolling list of videos. Each
 * one reads its data from viewModel.getPlayListController() and its uiState(), and draws nothing
 * when there is no controller or the playlist has no videos. viewModel.isPlayListActive is the
 * shared open or closed flag. The bar click and a drag to Opened set it to true, while the header
 * close button and a drag to Closed set it to false. The panel's LaunchedEffect then animates the
 * panel to match, and the panel's offset follows viewModel.dragState so it moves with the dragged
 * video.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Save
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.views.ActionIconButton
import com.garbetor.syc.presentation.common.views.ContentRenderMode
import com.garbetor.syc.presentation.common.views.DragHandle
import com.garbetor.syc.presentation.common.views.SimpleDragState
import com.garbetor.syc.presentation.common.views.SimpleSlideUpPanel
import com.garbetor.syc.presentation.common.views.SlideUpPanel
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogState
import com.garbetor.syc.presentation.shared.playlist.LocalPlayListsViewModel
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.playlist.PlayListVideosBuilder
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlin.math.roundToInt
import app.format.AppLogger

/**
 * Shows the current playlist while the playlist panel is closed and the video is neither full screen nor dragged.
 */
@Composable
fun CurrentPlaylistBar(
    viewModel: VideoPostDetailViewModel,
) {
    // Without a playlist controller there is nothing to show, so the bar composes nothing.
    val playlistController = viewModel.getPlayListController() ?: return
    if (playlistController.uiState().videos.isEmpty()) return

    val uiState = playlistController.uiState()

    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // The bar is visible only when all three hold: the video is not full screen, its drag
        // progress is at the start, and the panel is not open. It fades in and out as these
        // change.
        AnimatedVisibility(
            !viewModel.isFullScreen() && viewModel.dragState.value.isProgressAtStart() && !viewModel.isPlayListActive.value,
            Modifier.align(Alignment.BottomEnd), // Align inside the Box
            enter = fadeIn(), exit = fadeOut()
        ) {
            // Setting the flag here is what opens the panel, because PlayListSlideUpPanel's
            // LaunchedEffect is keyed on this same flag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable { viewModel.isPlayListActive.value = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = playlistController.getDisplayName(LocalContext.current),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                )
                // The count is the number of loaded videos in uiState.videos.
                Text(
                    text = "${uiState.videos.size}",
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }

}

/**
 * Shows the playlist in a SlideUpPanel whose open state is driven by viewModel.isPlayListActive.
 * Unless it is a thumbnail player, it is shifted down by however far the video has been dragged.
 */
@Composable
fun PlayListSlideUpPanel(
    viewModel: VideoPostDetailViewModel,
    backgroundColor: Color? = null,
    isThumbnailPlayer: Boolean = false,
    isTablet: Boolean = false,
) {
    AppLogger.log("Recomposition", "PlayListSlideUpPanel")
    val playlistController = viewModel.getPlayListController() ?: return
    if (playlistController.uiState().videos.isEmpty()) return

    // Holds either 0f or 1f and is used as the alpha of the wrapping Box. onPositionChanged sets
    // it while the panel moves, and the offset lambda resets it to 0f once the drag completes.
    val bottomPadding = remember { mutableStateOf(0f) }

    // For a thumbnail player the key includes animatedVideoHeight, so a height change rebuilds the
    // panel. Otherwise the key is Unit and collapsedHeight keeps the height read when the panel
    // was first created.
    val slideUpPanel = remember(if (isThumbnailPlayer) viewModel.animatedVideoHeight.value else Unit, isThumbnailPlayer) {
        SlideUpPanel(
            collapsedHeight = if (isThumbnailPlayer) 0f else viewModel.animatedVideoHeight.value.toFloat(),
            initialValue = SimpleDragState.Closed,
            onPositionChanged = { position, density, controller ->
                val progress = controller.swipeableState.progress
                if (progress.from != progress.to) {
                    // 1f while the panel top is above the bottom of the video, else 0f
                    val threshold = viewModel.animatedVideoHeight.value - 2f
                    // This is updated only while the swipe progress is between two different
                    // anchors. Example: with animatedVideoHeight 200 the threshold is 198, so at
                    // density 3 a position of 500 px (about 166.7) gives alpha 1, and 600 px (200)
                    // gives 0.
                    bottomPadding.value = if (position / density < threshold) 1f else 0f
                }
            },
            onValueChanged = { newValue ->
                if (newValue == SimpleDragState.Closed) {
                    // A drag that ends closed clears the flag, which lets the bar show again and
                    // lets a later open request change the flag and reopen the panel.
                    viewModel.isPlayListActive.value = false
                } else if (newValue == SimpleDragState.Opened) {
                    // Opening by drag sets the flag, so a later close request changes it.
                    viewModel.isPlayListActive.value = true
                }
            },
            tag = "PlayListSlideUp"
        )
    }

    // This effect runs at first composition and again on each change of the flag, moving the panel
    // to the anchor that matches the flag.
    LaunchedEffect(viewModel.isPlayListActive.value) {
        if (viewModel.isPlayListActive.value) {
            slideUpPanel.animateOrSnapTo(SimpleDragState.Opened, true)
        } else {
            slideUpPanel.animateOrSnapTo(SimpleDragState.Closed, true)
        }
    }

    Box(
        Modifier.alpha(bottomPadding.value)
            .run {
                when {
                    isThumbnailPlayer -> this

                    else -> {
                        // Moves the panel together with the dragged video
                        offset {
                            // The drag state is read inside the offset lambda, so the panel's
                            // position follows the current drag value each time it is placed.
                            val state = viewModel.dragState.value
                            val dpHeight = when {
                                state.isProgressAtStart() -> 0
                                else -> {
                                    // Example: a drag height of 500 with animatedVideoHeight 200
                                    // gives 300 dp, and at density 2.75 that is an offset of 825
                                    // px downward.
                                    val dragHeight = state.height - viewModel.animatedVideoHeight.value.toFloat()
                                    // Converting dp to pixels
                                    (density * dragHeight).roundToInt()
                                }
                            }
                            // When the drag is complete, the panel alpha is set to 0f from within
                            // placement.
                            if (state.isProgressComplete()) {
                                bottomPadding.value = 0f
                            }
                            IntOffset(0, dpHeight)
                        }
                    }
                }
            }
    ) {
        // With OnlyRenderWhenVisible, the content is composed only while the panel can be seen.
        SimpleSlideUpPanel(
            controller = slideUpPanel,
            renderMode = ContentRenderMode.OnlyRenderWhenVisible,
            tag = "VideoPostDetail.PlayListPanel",
            backgroundColor = backgroundColor,
            header = remember(viewModel.getPlayListController()) {
                {
                    Column {
                        DragHandle()
                        PlayListHeader(playlistController) {
                            viewModel.isPlayListActive.value = false
                        }
                    }
                }
            },
            content = remember {
                { bottomPaddingInPx ->
                    val density = LocalDensity.current
                    // The pixel padding is converted to dp with the current density and recomputed
                    // whenever the state changes. Example: 300 px at density 3 gives 100.
                    val bottomStateInDp = remember(bottomPaddingInPx) {
                        derivedStateOf { with(density) { bottomPaddingInPx.value.toDp().value } }
                    }
                    // PlayListView uses this dp value as the height of its trailing spacer.
                    PlayListView(viewModel, bottomStateInDp)
                }
            }
        )
    }
}

/**
 * Panel header with the playlist name, a close button, and either a Save button or repeat and
 * shuffle toggles depending on whether the playlist is read-only.
 */
@Composable
fun PlayListHeader(
    controller: PlayListDetailController,
    onClose: () -> Unit,
) {
    AppLogger.log("Recomposition", "PlayListSlideUpPanel.Header")
    // This dialog state and the Save button's saveDialogState are both passed to
    // addToPlayListClick.
    val dialogState = rememberDialogState()

    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = controller.getDisplayName(LocalContext.current),
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // Read-only playlists get a Save action that goes through addToPlayListClick with the
            // auth and playlists view models from composition locals.
            if (controller.uiState().isReadOnly()) {
                val authViewModel = LocalAuthViewModel.current
                val playListsViewModel = LocalPlayListsViewModel.current
                val saveDialogState = rememberDialogState()
                Spacer(Modifier.size(8.dp))
                ActionIconButton(
                    imageVector = Icons.Outlined.Save,
                    onClick = {
                        controller.addToPlayListClick(
                            playListsViewModel,
                            authViewModel,
                            saveDialogState,
                            dialogState
                        )
                    },
                )
            }
            Spacer(Modifier.size(8.dp))
            ActionIconButton(
                imageVector = Icons.Outlined.Close,
                onClick = onClose,
            )
        }
        // Read-only playlists show a "now playing" position line, while the others show the repeat
        // and shuffle toggles.
        if (controller.uiState().isReadOnly()) {
            val uiState = controller.uiState()
            val playingVideo = uiState.playingVideo
            val position = if (playingVideo != null) {
                // The index comes from videos but the total comes from playlist.videoIds, so the two
                // can count different lists. Example: third of 10 items gives "3/10". A video not
                // found shows "0/N".
                val index = uiState.videos.indexOfFirst { it.id == playingVideo.id }
                "${index + 1}/${uiState.playlist.videoIds.size}"
            } else {
                ""
            }
            // The position string is formatted into the playlist_now_playing resource, and it is
            // empty when no video is playing.
            Text(
                text = stringResource(R.string.playlist_now_playing, position),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFFA5A5A5),
                fontSize = 14.sp,
            )
        } else {
            Row {
                Spacer(Modifier.size(16.dp))
                // When enabled, a toggle has a white background with a dimmed black tint. When
                // disabled, it has a dark grey background with a yellow tint. Shuffle below
                // follows the same rule.
                ActionIconButton(
                    R.drawable.ic_repeat_thinner,
                    onClick = { controller.toggleRepeat() },
                    backgroundColor = if (controller.uiState().isRepeatEnabled) Color.White else Color(0xFF3D3D3D),
                    tint = if (controller.uiState().isRepeatEnabled) Color.Black.copy(alpha = 0.7f) else Color.Yellow,
                    size = 30.dp,
                    shape = RoundedCornerShape(6.dp),
                )
                Spacer(Modifier.size(8.dp))
                ActionIconButton(
                    R.drawable.icon_shuffle,
                    onClick = { controller.toggleShuffle() },
                    backgroundColor = if (controller.uiState().isShuffleEnabled) Color.White else Color(0xFF3D3D3D),
                    tint = if (controller.uiState().isShuffleEnabled) Color.Black.copy(alpha = 0.7f) else Color.Yellow,
                    size = 30.dp,
                    shape = RoundedCornerShape(6.dp),
                )
            }
        }
        Spacer(Modifier.size(8.dp))
    }
}



/**
 * The scrolling list of playlist videos. The optional header replaces both the leading spacer and
 * the automatic scroll to the playing video. bottomPaddingInPx is read as a dp height for the
 * trailing spacer.
 */
@Composable
fun PlayListView(
    viewModel: VideoPostDetailViewModel,
    bottomPaddingInPx: State<Float>? = null,
    header: (LazyListScope.() -> Unit)? = null,
) {
    AppLogger.log("Recomposition", "PlayListSlideUpPanel.Body")
    val lazyListState = rememberLazyListState()
    val playlistController = viewModel.getPlayListController() ?: return
    // Keyed on the playing video, so each change of playingVideo scrolls the list again. indexOf
    // uses equality, and a result of -1 skips the scroll.
    LaunchedEffect(playlistController.uiState().playingVideo) {
        val allVideos = playlistController.uiState().videos
        val indexOfPlayingVideo = allVideos.indexOf(playlistController.uiState().playingVideo)
        if (indexOfPlayingVideo >= 0 && header == null) {
            // The negative offset puts the playing item about a third of the viewport below the
            // top. Example: a 900 px viewport gives -300.
            val offset = -lazyListState.layoutInfo.viewportSize.height / 3
            lazyListState.scrollToItem(
                indexOfPlayingVideo,
                offset
            )
        }
    }
    val allVideos = playlistController.uiState().videos

    LazyColumn(
        modifier = Modifier.background(Color.White).fillMaxWidth(),
        state = lazyListState
    ) {
        if (header != null) {
            header(this)
        } else {
            // Without a header, a 1 dp spacer becomes the first list item, ahead of the video
            // rows.
            item { Spacer(Modifier.height(1.dp)) }
        }
        if (allVideos.isNotEmpty()) {
            // The builder adds the controller's video rows to this LazyColumn scope.
            PlayListVideosBuilder(playlistController, true, true, 72f, 2)

            // The unavailable-videos note is added after the video rows only when uiState reports
            // unlisted videos.
            if (playlistController.uiState().hasUnlistedVideos) {
                item {
                    Text(
                        text = "Some videos in this playlist are unavailable",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color(0xFFA5A5A5),
                        fontSize = 14.sp,
                    )
                }
            }

            // The trailing spacer has a fixed key and reads the state's value, so its height
            // follows the panel padding. A null state gives a height of 0.
            item(key = "bottomPadding") {
                Spacer(Modifier.height((bottomPaddingInPx?.value ?: 0f).dp))
            }
        }
    }
}
