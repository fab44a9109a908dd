/*
 * Reopens the current video paused, with its source forced, from its saved timestamp position or
 * 0f when it has none.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

fun VideoPostDetailViewModel.reloadPaidVideoIfNeeded() {
    val currentVideo = _uiState.value.videoItem
    doOpenVideo(
        currentVideo,
        _uiState.value.videoItem.timestamp?.position ?: 0f,
        shouldPlay = false,
        keepPosition = false,
        forceSetSource = true,
    )
}
