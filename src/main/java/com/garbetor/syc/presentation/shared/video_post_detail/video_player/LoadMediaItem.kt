/*
 * Loads the state's video, subtitle URL, DRM token and clip into the player, then applies autoplay
 * and playback speed.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.player.PlayerControls

suspend fun VideoPlayerController.loadMediaItem(
    player: PlayerControls,
    playableUrl: String?
) {
    player.load(
        state.value.videoItem,
        playableUrl,
        state.value.currentSubtitle?.url,
        state.value.drmToken,
        state.value.clip
    )
    // Autoplays only if neither the user nor the activity paused.
    player.setPlayWhenReady(!hasPausedExplicitlyByUser && !isActivityPaused)
    player.setPlaybackSpeed(state.value.currentPlaybackSpeed)

    pendingUrl = playableUrl
    player.removePlayerListener(this)
}
