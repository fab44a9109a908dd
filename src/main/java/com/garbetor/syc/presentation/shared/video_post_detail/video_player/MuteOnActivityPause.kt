package com.garbetor.syc.presentation.shared.video_post_detail.video_player

/**
 * Mute video when the activity is paused.
 */
fun VideoPlayerController.muteOnActivityPause() {
    // Does nothing when no player service is attached.
    playerService?.setMuted(true)
}
