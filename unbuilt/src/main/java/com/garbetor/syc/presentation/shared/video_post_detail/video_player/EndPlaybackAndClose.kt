/*
 * Marks state paused, finished and not buffering, then passes false to the playing callback, the
 * foreground-service switch and the progress timer, cancels the controls hide timer, and closes.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

private suspend fun VideoPlayerController.endPlaybackAndClose() {
    setState(
        currentState().copy(
            isPaused = true,
            isBuffering = false,
            isFinished = true
        )
    )
    playingCallback?.invoke(false)
    switchForegroundService(false)
    startOrStopProgressTimer(false)
    controlsHideTimer.cancel()
    // Suspends until the close handler has finished.
    closeSignal?.invoke()
}
