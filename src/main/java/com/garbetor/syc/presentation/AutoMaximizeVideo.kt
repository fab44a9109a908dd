/*
 * Discards the current modal first, then maximizes the video in the video post detail view model;
 * being suspend, it must be called from a coroutine.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

internal suspend fun autoMaximizeVideo(
    modalController: ModalViewController,
    videoPostDetailViewModel: VideoPostDetailViewModel,
) {
    modalController.discard()
    videoPostDetailViewModel.maximizeVideo()
}
