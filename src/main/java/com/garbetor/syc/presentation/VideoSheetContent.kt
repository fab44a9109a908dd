/*
 * Shows the video post detail and links two of its callbacks to the main screen's bars. The first
 * maps a fraction to the toolbar and bottom nav offsets; the second puts both offsets back to zero
 * and may bring the audio player back.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.audio.audio_player.copy
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetail
import app.format.AppLogger
import app.format.ScreenLayout

@Composable
fun VideoSheetContent(
    videoPostDetailViewModel: VideoPostDetailViewModel,
    density: Float,
    mainScreenViewModel: MainScreenViewModel,
    audioPlayerViewModel: AudioPlayerViewModel
) {
    // Runs on each recomposition, so the verbose log shows how often this content is recomposed.
    AppLogger.logVerbose("Recomposition", "SYCScaffold.VideoPlayerViewDef")
    VideoPostDetail(videoPostDetailViewModel, ScreenLayout, density, {
        // With it 0.25, toolbarHeight 40, density 2 and bottomNavHeight 80, offsets become 60 and
        // 20.
        mainScreenViewModel.toolbarOffset = (1f - it) * mainScreenViewModel.toolbarHeight.value * density
        // Moves the other way from the toolbar offset: 0 when it is 0, the full bottom nav height
        // when it is 1. Unlike the toolbar offset, it is not multiplied by density.
        mainScreenViewModel.bottomNavOffset = mainScreenViewModel.bottomNavHeight.value * it
    }) {
        // Resets both offsets whatever their last values were, so the bars return to their resting
        // place.
        mainScreenViewModel.toolbarOffset = 0f
        mainScreenViewModel.bottomNavOffset = 0f

        // Reshows the player only if it is hidden and a track remains.
        if (!audioPlayerViewModel.uiState.value.isShowing && audioPlayerViewModel.uiState.value.currentTrack != null)
            // Only isShowing changes; the copy keeps the current track and every other field of
            // the player state.
            audioPlayerViewModel.uiState.value = audioPlayerViewModel.uiState.value.copy(isShowing = true)
    }
}
