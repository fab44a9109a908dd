package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.VideoItem
import app.player.VideoPlayerState
import app.playlist.PlaylistDto
import app.video.state.NextAutoPlayVideoState
import app.video.state.VideoDetailState
import com.garbetor.syc.presentation.common.views.CollapsableLayoutState
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.common.views.video_item.VideoItemMoreMenu as VideoItemSheet
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import com.garbetor.syc.utils.hideKeyboard as hideKeyboardOf
import playlist.PlayListDetailState

// The names the playlist screens (PlayListDetailView, PlayListsView, ModalSelectPlaylists) are
// written against, on the controller, states and view models the app builds.

/** The detail state the screen draws: the controller's current state. */
val PlayListDetailController.playlistDetail: PlayListDetailState
    get() = getPlaylistDetailState()

/** The same state under the list screen's name. */
val PlayListDetailController.detail: PlayListDetailState
    get() = getPlaylistDetailState()

/** The playlist's name as shown: "saved videos" for the watch-later list, else its own name. */
fun PlayListDetailController.getTitle(context: Context): String = getDisplayName(context)

fun PlayListDetailController.isShuffleEnabled(): Boolean = getPlaylistDetailState().isShuffleOn

fun PlayListDetailController.setShuffle(isShuffleOn: Boolean) = toggleShuffle(isShuffleOn)

/**
 * Plays [video] from this playlist, or with none the next one. A chosen video always plays and
 * becomes the playing one; with none, playback starts only if nothing plays yet or [restart] asks.
 */
fun PlayListDetailController.playVideo(video: VideoItem?, restart: Boolean) =
    playAll(video, restart || video != null)

/** Only playlists the user may edit can be reordered (not a temporary queue). */
fun PlayListDetailController.canReorder(): Boolean = !getPlaylistDetailState().isReadOnly()

/** Removes the video at [index] of the shown list from the playlist. */
fun PlayListDetailController.removeVideoAt(index: Int) {
    val video = getPlaylistDetailState().videos.getOrNull(index) ?: return
    removeVideo(video)
}

val PlayListDetailState.isShuffle: Boolean get() = isShuffleOn

/** The detail loaded from the server, null until it has come. */
val PlayListDetailState.playlistInfo get() = playlistDetail

val PlayListDetailState.isLoading: Boolean get() = isLoadingPlaylistDetail

fun PlayListDetailState.currentVideo(): VideoItem? = playingVideo

fun PlayListDetailState.hasUnavailableVideos(): Boolean = hasUnlistedVideos()

/** The cover for the language [code]. */
fun PlaylistDto.thumbnailUrl(code: String): String? = getLocalizedThumbnail(code)

fun PlaylistDto.coverUrl(language: String): String? = getLocalizedThumbnail(language)

/** The playlist's entries: one id per video. */
val PlaylistDto.items: List<String> get() = videoIds

val PlaylistDto.updatedTime: Long get() = lastUpdated

val PlaylistDto.updatedAt: Long get() = lastUpdated

/** The playlists every user has (watch later): they cannot be deleted. */
val PlaylistDto.isDefault: Boolean get() = isWatchLater()

internal val VideoItem.thumbnail: String? get() = posterUrl

/** The height the header can collapse by. */
internal val CollapsableLayoutState.headerHeight get() = maxOffset

// The video sheet's view model under the names the play-all buttons use.

internal val VideoPostDetailViewModel.videoPlayer: VideoPlayerController get() = playerController

/** The video sheet is open. */
internal val VideoDetailState.isActive: Boolean get() = isOpen

/** The next video the auto-play countdown offers; null while no countdown shows. */
internal val NextAutoPlayVideoState.message: VideoItem? get() = videoItem

internal fun VideoPostDetailViewModel.pause() = playerController.pause()

/** Stops what plays now before a playlist starts: no pending auto-play, the player paused. */
internal fun VideoPostDetailViewModel.stopCurrent() {
    cancelAutoPlay()
    playerController.pauseWithFlag()
}

internal fun VideoPlayerController.playingState(): VideoPlayerState = currentState()

internal fun VideoPlayerController.isCompleted(): Boolean = isFinished()

/** Plays the video again from its start. */
internal fun VideoPlayerController.restart(play: Boolean) {
    restart()
    if (!play) pause()
}

internal val VideoPlayerState.isBuffering: Boolean get() = isLoading

internal val VideoPlayerState.isSeeking: Boolean get() = isJumpLoading

internal val VideoPlayerState.isPreparing: Boolean get() = isInitializing

@Composable
internal fun VideoItemController.Companion.rememberController(videoItem: VideoItem): VideoItemController =
    rememberVideoItemController(videoItem)

/** Shows [content] (a video's menu) in the modal. */
internal fun VideoItemController.showMoreMenu(content: @Composable () -> Unit) = openModalView(content)

/** A video's more-menu sheet: the playlist's own items above, [bottomContent] below. */
@Composable
internal fun MenuItem(
    controller: VideoItemController,
    customContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
) = VideoItemSheet(controller, customContent, bottomContent)

/** The header bar with the names the playlist screens pass. */
@Composable
internal fun HeaderBar(
    headerText: String,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    trailingIconContent: (@Composable () -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) = com.garbetor.syc.presentation.common.views.HeaderBar(
    title = headerText,
    titlePadding = contentPadding,
    onClick = onHeaderClick,
    content = trailingIconContent?.let { trailing -> { trailing() } },
    onBack = onClose,
)

@Composable
internal fun BottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
    content: @Composable ColumnScope.() -> Unit,
) = BottomSheet(onClose = onDismiss, modifier = modifier, shape = shape, contentBuilder = content)

/** The sort choices of a playlist, one row each; the chosen one is saved as its order. */
@Composable
internal fun ColumnScope.SortOptions(modalController: ModalViewController, controller: PlayListDetailController) =
    SortBottomSheetItemsContent(modalController, controller).invoke(this)

/** The top menu of a playlist: delete it (then [onClose] leaves the screen). */
@Composable
internal fun TheTopMoreButtonContent(
    modalController: ModalViewController,
    dialogState: androidx.compose.runtime.MutableState<(@Composable () -> Unit)?>,
    playListsViewModel: PlayListsViewModel,
    controller: PlayListDetailController,
    onClose: () -> Unit,
) {
    BottomSheet(
        onDismiss = TheTopMoreButtonDiscardAction(modalController),
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
    ) {
        // The same slot holds the dialog; a composable lambda is a (Composer, Int) function at run time.
        @Suppress("UNCHECKED_CAST")
        val slot = dialogState as androidx.compose.runtime.MutableState<((androidx.compose.runtime.Composer, Int) -> Unit)?>
        SortItem(
            onClick = TheTopMoreButtonMenuAction(modalController, slot, controller, playListsViewModel, onClose),
            selected = false,
            name = androidx.compose.ui.res.stringResource(com.garbetor.syc.R.string.delete_playlist),
            painter = Icons.Outlined.Delete,
            iconSize = 22f,
        )
    }
}

/** Text field of the playlist name dialogs. */
@Composable
internal fun stringTextField(
    value: String,
    readOnly: Boolean,
    onValueChange: (String) -> Unit,
    maxLines: Int,
    focusRequester: FocusRequester,
    focusedBorderColor: Color,
    cornerRadius: Dp,
    singleLine: Boolean,
    maxLength: Int,
    placeholder: String?,
    height: Dp,
) = com.garbetor.syc.presentation.common.views.stringTextField(
    value = value,
    onValueChange = onValueChange,
    enabled = !readOnly,
    maxLines = maxLines,
    focusRequester = focusRequester,
    placeholder = placeholder ?: "",
    focusedBorderColor = focusedBorderColor,
    cornerRadius = cornerRadius,
    singleLine = singleLine,
    maxLength = maxLength,
    minHeight = height,
    maxHeight = height,
)

/** The longest playlist name (the name dialogs count "n/100"). */
internal const val PLAYLIST_NAME_MAX_LENGTH = 100

internal object PlaylistNameConfig {
    val playlistNameMaxLength: Int = PLAYLIST_NAME_MAX_LENGTH
}

internal val PlayListsViewModel.config: PlaylistNameConfig get() = PlaylistNameConfig

internal fun hideKeyboard(context: Context) = context.hideKeyboardOf()

// The detail view model under the names the detail page uses.

/** Loads the playlist when the page comes in (fetching only what is not loaded yet). */
@Composable
internal fun PlaylistDetailViewModel.LoadPlaylist() = attachToView()

internal val PlaylistDetailViewModel.controller: PlayListDetailController? get() = getController()

/** The playlist screen of route playlist/{id}: the page of [viewModel]'s playlist. */
@Composable
fun PlayListDetailView(viewModel: PlaylistDetailViewModel, onClose: () -> Unit, visible: State<Float>? = null) =
    PlaylistDetailPage(viewModel, onClose, visible)

@Composable
internal fun BottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    shape: Shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
    content: @Composable ColumnScope.() -> Unit,
) = BottomSheet(onClose = onDismissRequest, modifier = modifier, shape = shape, contentBuilder = content)

/** A menu row of the playlist sheets: [title] with an [icon] of [iconSize] dp, never drawn as chosen unless [isSelected]. */
@Composable
internal fun SortItem(
    onClick: () -> Unit,
    isSelected: Boolean,
    title: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    iconSize: Int,
) = SortItem(onClick = onClick, selected = isSelected, name = title, painter = icon, iconSize = iconSize.toFloat())

/** Closes the playlist's more sheet. */
internal fun dismissSheetAction(modalController: ModalViewController): () -> Unit =
    TheTopMoreButtonDiscardAction(modalController)

/**
 * The more sheet's delete entry: the sheet closes and the delete confirmation shows in
 * [contentSlot]; a confirmed delete ends with [onDeleteClick]. [flags] are the caller's composition
 * flags and change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
internal fun deleteFromMoreSheet(
    modalController: ModalViewController,
    contentSlot: androidx.compose.runtime.MutableState<(@Composable () -> Unit)?>,
    detailController: PlayListDetailController,
    flags: Int,
    viewModel: PlayListsViewModel,
    onDeleteClick: () -> Unit,
): () -> Unit {
    // A composable lambda is a (Composer, Int) function at run time, so the one slot serves both forms.
    @Suppress("UNCHECKED_CAST")
    val slot = contentSlot as androidx.compose.runtime.MutableState<((androidx.compose.runtime.Composer, Int) -> Unit)?>
    return TheTopMoreButtonMenuAction(modalController, slot, detailController, viewModel, onDeleteClick)
}

// The move items of a video's menu name the close-and-reorder actions so.
internal typealias MoveToTopAction = CloseAndSelectAction
internal typealias MoveUpAction = CloseAndMoveUpAction
internal typealias MoveDownAction = CloseAndMoveDownAction

/** One row of a video's menu: [iconProvider] and [text]; [backgroundColor] null keeps the sheet's. */
@Composable
internal fun MenuItem(
    iconProvider: androidx.compose.ui.graphics.vector.ImageVector,
    backgroundColor: Color?,
    text: String,
    action: () -> Unit,
) {
    val row = @Composable {
        com.garbetor.syc.presentation.common.views.video_item.MenuItem(imageVector = iconProvider, text = text, onClick = action)
    }
    if (backgroundColor == null) {
        row()
    } else {
        androidx.compose.foundation.layout.Box(Modifier.background(backgroundColor)) { row() }
    }
}

/** What keeps a playlist that has no server copy: the controller itself announces its changes. */
internal val PlayListDetailController.ytPlaylistManager: PlayListDetailController get() = this
