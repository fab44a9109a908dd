/*
 * Shows an info toast with the removed-from-playlists string through the view model's toast
 * controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType

internal suspend fun showRemovedFromPlaylistsToast(viewModel: VideoPostDetailViewModel) {
  viewModel.toastViewController.setToast(
      R.string.removed_from_playlists,
      ToastType.INFO
  )
}
