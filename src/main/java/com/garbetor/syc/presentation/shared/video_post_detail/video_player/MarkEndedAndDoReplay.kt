/*
 * Flags playback as ended, then replays through doReplay with false.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

suspend fun VideoPlayerController.markEndedAndDoReplay() {
    hasEnded = true
    doReplay(false)
}
