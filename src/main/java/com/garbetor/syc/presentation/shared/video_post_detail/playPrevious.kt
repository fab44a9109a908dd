/*
 * Hands off to the view model's step that plays the previous playlist video.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

suspend fun VideoPostDetailViewModel.playPrevious() {
    doPlayPreviousVideoInPlayList()
}
