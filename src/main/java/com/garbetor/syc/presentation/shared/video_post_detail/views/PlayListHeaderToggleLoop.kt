/*
 * Flips the playlist's loop setting each time it is invoked.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController

internal class PlayListHeaderToggleLoop(
    private val controller: PlayListDetailController
) : Function0<Unit> {
    override fun invoke() {
        // Passes the negated current isLoopOn, so calls alternate.
        controller.toggleLoop(!controller.getPlaylistDetailState().isLoopOn)
    }
}
