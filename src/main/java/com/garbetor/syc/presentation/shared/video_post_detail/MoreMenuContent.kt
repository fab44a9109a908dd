/*
 * Builds the video detail screen's more-options menu and wires each menu callback to the player
 * controller or the view model. Subtitle changes go through the controller. For speed and quality,
 * the controller's state is first replaced with a copy holding the new choice. The choice is then
 * passed to the player service, but only when one exists, so the recorded choice is kept even
 * without a service.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.runtime.Composable
import app.player.VideoQuality
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.copy
import com.garbetor.syc.presentation.shared.video_post_detail.views.MoreMenu

internal class MoreMenuContent(
    private val videoPlayerController: VideoPlayerController,
    private val viewModel: VideoPostDetailViewModel,
    private val modalViewController: ModalViewController,
) {
    @Composable
    operator fun invoke() {
        MoreMenu(
            modalViewController = modalViewController,
            videoPlayerState = videoPlayerController.state.value,
            onChangeSubtitle = {
                videoPlayerController.setSubtitle(it)
            },
            onChangePlaybackSpeed = { speed ->
                videoPlayerController.state.value =
                    videoPlayerController.state.value.copy(
                        currentPlaybackSpeed = speed
                    )
                videoPlayerController.playerService?.setPlaybackSpeed(speed)
            },
            onChangeVideoQuality = { quality ->
                videoPlayerController.state.value =
                    videoPlayerController.state.value.copy(
                        currentVideoQuality = quality ?: VideoQuality.Auto.INSTANCE
                    )

                videoPlayerController.playerService?.setSize(
                    label = quality?.label ?: 0,
                    value = quality?.value ?: Int.MAX_VALUE,
                )
            },
            onAddPlayList = { playlist ->
                viewModel.addToPlayList(playlist)
            },
            // Falls back to 8000000 when no player or video format is available
            tag = videoPlayerController.playerService?.player?.videoFormat?.bitrate ?: 8000000,
        )
    }
}
