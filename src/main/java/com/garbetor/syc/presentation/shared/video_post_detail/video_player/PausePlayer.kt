/*
 * Pauses playback through playerService, doing nothing while it is null.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

suspend fun VideoPlayerController.pausePlayer() {
    playerService?.pause()
}
