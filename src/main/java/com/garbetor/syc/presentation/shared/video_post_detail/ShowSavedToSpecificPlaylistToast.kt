/*
 * Builds an info toast from a format string, passing the first playlist's name as its only
 * argument.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.playlist.PlaylistDto
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType

/** Shows the saved toast (saved_to_specific_playlist) naming the first playlist. */
internal suspend fun showSavedToSpecificPlaylistToast(
  viewModel: VideoPostDetailViewModel,
  playlists: List<PlaylistDto>
) {
  // first() throws on an empty list, and the caller here passes exactly one playlist.
  viewModel.toastViewController.setToast(
      message = R.string.saved_to_specific_playlist,
      toastType = ToastType.INFO,
      args = listOf(playlists.first().playlistName)
  )
}
