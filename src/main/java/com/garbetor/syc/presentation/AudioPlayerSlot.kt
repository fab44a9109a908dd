/*
 * Hosts the audio player and ties its callbacks to shared state: minimising moves the main
 * screen's bottom navigation offset with the player, and closing clears the offset and may reopen
 * the video post detail.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerView
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import app.format.AppLogger as Logger

@Composable
internal fun AudioPlayerSlot(
    audioPlayerViewModel: AudioPlayerViewModel,
    mainScreenViewModel: MainScreenViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
) {
    Logger.log("Recomposition", "SYCScaffold.AudioPlayerViewDef")
    // Each callback is remembered against the view models it touches, so recompositions reuse one
    // lambda until a view model changes; progress 0.5 sets the offset to 35.5, and progress 1 sets
    // it to 71.
    AudioPlayerView(
        audioPlayerViewModel = audioPlayerViewModel,
        onMinimizeProgress = remember(mainScreenViewModel) {
            { progress: Float ->
                mainScreenViewModel.bottomNavOffset = progress * 71f
            }
        },
        onClose = remember(mainScreenViewModel, videoPostDetailViewModel) {
            {
                mainScreenViewModel.bottomNavOffset = 0f
                val state = videoPostDetailViewModel.uiState
                // Show the video post detail again if a post is loaded but hidden
                if (!state.value.isOpen && state.value.video.id.isNotBlank()) {
                    state.value = state.value.copy(isOpen = true)
                }
            }
        }
    )
}
