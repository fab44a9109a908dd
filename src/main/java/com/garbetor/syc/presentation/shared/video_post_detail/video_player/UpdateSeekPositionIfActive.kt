package com.garbetor.syc.presentation.shared.video_post_detail.video_player

suspend fun VideoPlayerController.updateSeekPositionIfActive() {
    // Only track the position while the player still plays the URL this controller loaded.
    if (playerService?.getSourceName() == pendingUrl)
        // A null player matches a null pendingUrl, so seekPosition becomes 0 then.
        seekPosition.value = playerService?.getCurrentPosition() ?: 0L
}
