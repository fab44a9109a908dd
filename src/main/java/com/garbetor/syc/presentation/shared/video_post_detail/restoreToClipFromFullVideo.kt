/*
 * Only dismisses the current toast through the toast view controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

suspend fun VideoPostDetailViewModel.restoreToClipFromFullVideo() {
    toastViewController.discardToast()
}
