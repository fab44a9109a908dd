/*
 * Runs the autoplay countdown for a related video. It first sets the dialog state, either to a
 * fresh state for the given video or to the current state with only the countdown replaced. It
 * then ticks down once per second and, unless playback is blocked, clears the dialog, checks the
 * purchase and opens the video, asking to buy it if it is not purchased. A playback block during
 * the countdown ends the action without opening anything.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger
import app.model.VideoItem
import app.video.state.NextAutoPlayVideoState
import app.video.state.copy
import com.garbetor.syc.domain.usecase.video.checkPurchased
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import kotlinx.coroutines.delay

/**
 * Action for autoPlayRelatedVideoIfNeed — runs countdown, purchase check, and plays next video.
 */
internal class AutoPlayRelatedVideoAction(
    private val viewModel: VideoPostDetailViewModel,
    private val useCurrentVideo:Boolean,
    private val videoItem: VideoItem,
    private val countdownTime:Int,
    private val playListController: PlayListDetailController?,
) {
    suspend fun execute() {
        // Start countdown and play next video when finished

        val dialogState = viewModel.dialogState
        dialogState.value = if (!useCurrentVideo){
            NextAutoPlayVideoState(
                videoItem,
                countdownTime,
            )
        }else{
            // Keeps the video already shown in the dialog and restarts only its countdown, while
            // videoItem below is still the one opened.
            dialogState.value.copy(
                countdownTime = countdownTime
            )
        }

        // Start countdown timer
        while (dialogState.value.countdownTime > 0 && !viewModel.isPlaybackBlocked()) {
            // Example: countdownTime 5 allows up to five one-second ticks before the next video
            // opens.
            delay(1000)
            dialogState.value = dialogState.value.copy(
                countdownTime = dialogState.value.countdownTime - 1
            )
        }

        if(viewModel.isPlaybackBlocked()){
            return
        }

        // Countdown finished, play next video
        dialogState.value = NextAutoPlayVideoState()
        val isPurchased = viewModel.checkPurchasedVideoUseCase.checkPurchased(videoItem)
        AppLogger.logInfo("VideoPostDetailVM", "autoPlayRelatedVideoIfNeed(): isPurchased = $isPurchased, id=${videoItem.id}")
        playListController?.clearPlayingVideo()

        viewModel.doOpenVideo2(
            videoItem = videoItem,
            needAskForPurchase = !isPurchased,
            isOfflinePlaying = false
        )
    }
}
