/*
 * Moves the given player to the controller's stored seek position.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.player.PlayerControls

suspend fun VideoPlayerController.restoreSeekPosition(player: PlayerControls) {
    player.seekTo(seekPosition.value)
}
