package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.player.PlayerControls

private suspend fun VideoPlayerController.loadMediaItem(
    player: PlayerControls,
    playableUrl: String?
) {
    player.load(
        videoItem = state.value.videoItem,
        playableUrl = playableUrl,
        subtitleFramesUrl = state.value.currentSubtitle?.url,
        drmToken = state.value.drmToken,
        clip = state.value.clip
    )
    player.playWhenReady = state.value.isMuted
    player.playbackSpeed = state.value.currentPlaybackSpeed

    // Remembered so updateSeekPositionIfActive tracks only this source; a null playableUrl is
    // stored as null.
    pendingUrl = playableUrl
    player.removePlayerListener(this)
}
