package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.domain.usecase.video.checkPurchased
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import app.model.VideoItem

suspend fun VideoPostDetailViewModel.playNext(
    video: VideoItem,
    controller: PlayListDetailController?
) {
    val isPremiumUser = checkPurchasedVideoUseCase.checkPurchased(video)
    controller?.clearPlayingVideo()
    // Autoplays only when checkPurchased returns false; the playing video is cleared first, and the
    // position is not kept.
    doOpenVideo(video = video, shouldPlay = !isPremiumUser, keepPosition = false)
}
