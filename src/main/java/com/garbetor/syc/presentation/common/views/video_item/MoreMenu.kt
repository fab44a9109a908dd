/*
 * Shows a bottom-sheet "more" menu for one video item, built with Jetpack Compose. MenuItem draws
 * a single clickable row with an optional icon. VideoItemMoreMenu fills a BottomSheet with these
 * rows. It decides whether to offer an add-to-queue entry from the post detail view model's ui
 * state and its playlist controller. On click, that entry either appends the video to a read-only
 * playlist's state or applies a temporary two-video playlist. The modal view controller and the
 * view models come from composition locals, and the sheet's onClose goes through the modal view
 * controller.
 */
package com.garbetor.syc.presentation.common.views.video_item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddToQueue
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import kotlinx.coroutines.launch
import app.playlist.copy
import com.garbetor.syc.presentation.shared.playlist.copy

/**
 * When both imageVector and iconRes are given, imageVector wins. When neither is given, the row
 * shows only the text.
 */
@Composable
fun MenuItem(
    imageVector: ImageVector? = null,
    iconRes: Int? = null,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when {
            // A vector icon is drawn at its own size, while a resource icon is forced to 20dp.
            imageVector != null -> Image(imageVector = imageVector, contentDescription = null)
            iconRes != null -> Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            else -> {}
        }
        // The gap uses the same condition as the icon branch, so rows without an icon get no
        // leading space.
        if (imageVector != null || iconRes != null) Spacer(modifier = Modifier.width(10.dp))
        Text(text)
    }
}

@Composable
fun VideoItemMoreMenu(
    controller: VideoItemController,
    customContent: (@Composable ColumnScope.() -> Unit)? = null,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    val authViewModel = LocalAuthViewModel.current
    val modelController = LocalModalViewController.current
    // Keyed on modelController, so the dismiss lambda keeps the same identity across
    // recompositions until the controller instance changes.
    val onDismiss = remember(modelController) {
        { modelController.discardNonSuspend() }
    }
    // Rows are stacked in this order: customContent, the queue entry, the save entry, then
    // bottomContent. The sheet is capped at 600dp wide.
    BottomSheet(
        onClose = onDismiss,
        contentBuilder = {
            customContent?.invoke(this)
            if (controller.postDetailViewModel.uiState.value.isInPlaylist) {
                // an editable (non read-only) playlist is currently open
                val inEditablePlaylist =
                    controller.postDetailViewModel.uiState.value.isInPlaylist &&
                        controller.postDetailViewModel.getPlayListController() != null &&
                        controller.postDetailViewModel.getPlayListController()
                            ?.getPlaylistDetailState()?.isReadOnly() != true
                // With no playlist controller, inEditablePlaylist is false and the safe-call
                // playingVideo check yields null. In that case the entry can still show, as long
                // as isInPlaylist is true.
                if (!inEditablePlaylist &&
                    controller.postDetailViewModel.getPlayListController()?.getPlaylistDetailState()?.playingVideo == null
                ) {
                    val playlistController =
                        controller.postDetailViewModel.getPlayListController()
                    // This is true only for a read-only playlist that already holds this video's
                    // id. It keeps the entry from offering a video the collection already
                    // contains.
                    val inCollectionPlaylist = playlistController?.getPlaylistDetailState()
                        ?.isReadOnly() == true && playlistController.getPlaylistDetailState().videos.any {
                        it.id == controller.videoItem.id
                    }
                    if (!inCollectionPlaylist) {
                        MenuItem(
                            imageVector = Icons.Default.AddToQueue,
                            text = stringResource(R.string.video_menu_add_to_playing_queue),
                            onClick = {
                                controller.coroutineScope.launch {
                                    // The modal close runs in its own coroutine. The code below
                                    // runs right away on the click and does not wait for the close
                                    // to finish.
                                    controller.closeModalView()
                                }
                                // check is collection view
                                if (controller.postDetailViewModel.getPlayListController()
                                        ?.getPlaylistDetailState()?.isReadOnly() == true
                                ) {
                                    val activeController =
                                        controller.postDetailViewModel.getPlayListController()
                                    if (activeController != null) {
                                        val state =
                                            activeController.getPlaylistDetailState()
                                        // The new list is built once and written into
                                        // playlist.videoIds, playlist.videos and state.videos
                                        // together, so they stay consistent. For example, videos
                                        // [A, B] plus tapped C becomes [A, B, C] with ids [A, B,
                                        // C]. A video already present would be appended again.
                                        val newVideos = state.videos.plus(controller.videoItem)
                                        activeController.updateState(
                                            state.copy(
                                                playlist = state.playlist.copy(
                                                    videoIds = newVideos.map { it.id },
                                                    videos = newVideos
                                                ),
                                                videos = newVideos
                                            )
                                        )
                                    }
                                    // This ends only the click lambda passed to MenuItem, so a
                                    // read-only playlist never falls through to the temporary
                                    // queue below.
                                    return@MenuItem
                                }
                                val currentVideo =
                                    controller.postDetailViewModel.uiState.value.currentVideo
                                if (controller.videoItem.id != currentVideo.id) {
                                    // This is reached only when the tapped video differs from the
                                    // current one; tapping the current video just closes the
                                    // modal. The queue name falls back to a fixed English label
                                    // when labelFormatter is null.
                                    val playlistName =
                                        controller.labelFormatter?.invoke(R.string.playing_queue)
                                            ?: "Playing Queue"
                                    // The current video comes first and the tapped one second,
                                    // e.g. ids [X, Y].
                                    val videos =
                                        listOf(currentVideo, controller.videoItem)
                                    // The temporary queue always uses the same fixed id and
                                    // private visibility. Each timestamp comes from its own
                                    // System.currentTimeMillis call.
                                    controller.postDetailViewModel.applyPlayList(
                                        playlist = PlaylistDto(
                                            id = "TEMP_PLAYLIST_ID",
                                            name = playlistName,
                                            videoIds = videos.map { it.id },
                                            thumbnailUrl = null,
                                            createdAt = System.currentTimeMillis(),
                                            updatedAt = System.currentTimeMillis(),
                                            visibility = "private",
                                            videos = videos
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
            val vmPostDetail = LocalVideoPostDetailViewModel.current
            if (!controller.videoItem.hasClipName()) {
                // The save entry appears only for videos without a clip name. It uses the
                // composition-local post detail view model rather than
                // controller.postDetailViewModel.
                MenuItem(
                    imageVector = Icons.Default.PlaylistAdd,
                    text = stringResource(R.string.video_menu_add_playlist),
                    onClick = {
                        authViewModel.guestLoginIfNeeded {
                            // The toggle runs inside guestLoginIfNeeded's callback, so the save
                            // waits on whatever login step that call performs first.
                            vmPostDetail.toggleSaveVideo(controller.videoItem)
                        }
                    }
                )
            }
            bottomContent?.invoke(this)
        },
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier
            .padding(8.dp)
            .widthIn(max = 600.dp)
    )
}

