/*
 * Closes the modal, then removes the current video from the playlist by one of two paths. For
 * read-only playlists, names starting with p_, or blank names, the shown state is edited at once
 * and the stored copy is changed in a coroutine. Any other playlist goes through the controller's
 * removeVideo in a coroutine.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.launch
import app.playlist.copy

class RemoveVideoAction(private val modalController: ModalViewController,
                        private val playListController: PlayListDetailController,
                        private val videoItemController: VideoItemController) : Function0<Unit> {

    override fun invoke() {
        modalController.discardNonSuspend()
        val video = videoItemController.videoItem

        if (playListController.playlistDetailState.isReadOnly() || playListController.playlistDetailState.playlist.playlistName.startsWith("p_")
            || playListController.playlistDetailState.playlist.playlistName.isBlank()) {
            // Update the list right away, then remove the video in the background
            playListController.apply {
                // All three lists are filtered by the same video id so they stay in step; a null
                // playlist videos list stays null.
                updateState(
                    playlistDetailState.copy(
                        videos = playlistDetailState.videos.filter { it.id != video.id },
                        playlist = playlistDetailState.playlist.copy(
                            videos = playlistDetailState.playlist.videos?.filter {it.id != video.id },
                            videoIds = playlistDetailState.playlist.getVideoIds().filter {it != video.id }
                        )
                    )
                )
                // Launched only after updateState, so the video is already gone from the state
                // while the background removal is still running.
                coroutineScope.launch {
                    ytPlaylistManager.removeLocalPlaylistVideo(video.id)
                }
            }
        } else {
            playListController.coroutineScope.launch {
                playListController.removeVideo(video)
            }
        }

    }
}
