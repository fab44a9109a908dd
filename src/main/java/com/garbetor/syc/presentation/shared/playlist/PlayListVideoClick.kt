/*
 * Click handler bound to a single video: calling it asks the controller to play starting from that
 * item.
 */
package com.garbetor.syc.presentation.shared.playlist

import app.model.VideoItem

internal class PlayListVideoClick(
    private val controller: PlayListDetailController,
    private val videoItem: VideoItem,
) : () -> Unit {
    override fun invoke() {
        controller.playFromVideo(videoItem)
    }
}
