/*
 * Calls the shouldLoopVideo overload that takes an argument, passing null.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

suspend fun VideoPostDetailViewModel.shouldLoopVideo() {
    shouldLoopVideo(null)
}
