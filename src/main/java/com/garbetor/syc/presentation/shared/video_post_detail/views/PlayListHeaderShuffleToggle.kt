/*
 * Flips shuffle: each call reads the controller's current playlist state and passes the opposite
 * of its shuffleOn flag to toggleShuffle.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController

class PlayListHeaderShuffleToggle(
    private val controller: PlayListDetailController
): () -> Unit {

    override fun invoke() {
        controller.toggleShuffle(
            !controller.getPlaylistDetailState().shuffleOn
        )
    }
}
