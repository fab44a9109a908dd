package com.garbetor.syc.presentation.shared.video_post_detail.video_player

/**
 * Pause video when the activity is paused.
 */
fun VideoPlayerController.pauseOnActivityPause() {
    // Uses the same flagged pause as the session limit check.
    pauseWithFlag()
}
