/*
 * Shows an info toast with the generic saved-to-playlists string through the view model's toast
 * controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType

internal suspend fun showSavedToPlaylistsToast(viewModel: VideoPostDetailViewModel) {
  viewModel.toastViewController.setToast(
      R.string.saved_to_playlists,
      ToastType.INFO
  )
}
