/*
 * Decides whether the player service may stop. It returns true when there is no playlist
 * controller, or when there is no next video, the player is not loading, jump-loading or
 * initializing, and the player's video is the playlist's playing video.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger

internal class ShouldStopPlayerServiceRef(private val viewModel: VideoPostDetailViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val playListController = viewModel.getPlayListController()
        if (playListController == null) {
            return true
        }
        AppLogger.logDebug(
            "VideoPostDetailVM",
            "shouldStopVideoPlayerService(): " + "isLoading=" + viewModel.playerController.state.value.isLoading + ", isJumpLoading=" + viewModel.playerController.state.value.isJumpLoading + ", isInitializing=" + viewModel.playerController.state.value.isInitializing + ", hasNext=" + playListController.hasNextVideo(),
        )
        if (playListController.hasNextVideo() || viewModel.playerController.state.value.isLoading || viewModel.playerController.state.value.isJumpLoading || viewModel.playerController.state.value.isInitializing) {
            return false
        }
        // If the player holds a different video than the playlist's playing one, the service is
        // kept running.
        if (viewModel.playerController.state.value.videoItem.id != playListController.getPlaylistDetailState()?.playingVideo?.id) {
            return false
        }
        return true
    }
}
