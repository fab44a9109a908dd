/*
 * Seeks playerService to position; skipped while playerService is null.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

suspend fun VideoPlayerController.seekPlayer(position: Long) {
    playerService?.seekTo(position)
}
