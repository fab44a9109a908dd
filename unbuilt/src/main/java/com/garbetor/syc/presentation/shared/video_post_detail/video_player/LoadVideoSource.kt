package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import media.VideoSource

/**
 * Loads the given video source into the player.
 */
fun VideoPlayerController.loadVideoSource(source: VideoSource) {
    // Delegates straight to playVideoSource with no extra state handling.
    playVideoSource(source)
}
