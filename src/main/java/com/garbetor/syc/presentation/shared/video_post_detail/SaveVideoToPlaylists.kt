/*
 * Applies a playlist selection for one video. It closes the modal, launches one coroutine per
 * playlist add or remove, shows one summary toast, and starts a poller that navigates back once
 * every request has bumped the shared counter. The request coroutines run concurrently in
 * viewModelScope, so they can finish in any order. An empty selection only closes the modal.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.lifecycle.viewModelScope
import app.format.AppLogger
import app.model.VideoItem
import app.playlist.PlaylistDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class SaveVideoToPlaylists(
  private val viewModel: VideoPostDetailViewModel,
  private val request: VideoItem
) : (List<PlaylistDto>, List<PlaylistDto>) -> Unit {
  override fun invoke(
    addToPlaylists: List<PlaylistDto>,
    removeFromPlaylists: List<PlaylistDto>
  ) {
    viewModel.modalViewController.discardNonSuspend()

    val requestsCount = addToPlaylists.size + removeFromPlaylists.size
    val hasRequests = requestsCount > 0

    if (hasRequests) {
      // One counter is shared by every request coroutine, and AtomicInteger keeps concurrent
      // increments from being lost.
      val completedCount = AtomicInteger(0)

      addToPlaylists.forEach { video ->
        viewModel.viewModelScope.launch {
          saveVideoToPlaylist(viewModel, request, video, completedCount)
        }
      }

      removeFromPlaylists.forEach { video ->
        viewModel.viewModelScope.launch {
          removeVideoFromPlaylists(request, viewModel, video, completedCount)
        }
      }

      if (addToPlaylists.isNotEmpty()) {
        // The named toast is shown only for exactly one newly created playlist. Two adds, or one
        // existing playlist, get the generic toast. Mixed adds and removes show only a saved
        // toast.
        when (addToPlaylists.size == 1 && addToPlaylists.first().isNewlyCreated == true) {
          true -> viewModel.viewModelScope.launch {
            showSavedToSpecificPlaylistToast(viewModel, addToPlaylists)
          }
          false -> viewModel.viewModelScope.launch {
            showSavedToPlaylistsToast(viewModel)
          }
        }
      } else if (removeFromPlaylists.isNotEmpty()) {
        viewModel.viewModelScope.launch {
          showRemovedFromPlaylistsToast(viewModel)
        }
      }

      // This equals requestsCount. For example, 2 adds and 1 remove give 3, so the poller waits
      // until the counter reaches 3.
      val expected = addToPlaylists.size + removeFromPlaylists.size
      AppLogger.logDebug("VideoPostDetailVM", "saveToPlaylists(): expected=$expected")
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        waitForSavesAndGoBack(completedCount, expected, viewModel)
      }
    }
  }
}
