/*
 * Exposes shouldLoopVideo as a suspend function value taking a video item and returning Any?.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.model.VideoItem

internal class ShouldLoopVideoRef(private val viewModel: VideoPostDetailViewModel) :
    suspend (VideoItem) -> Any? {
    override suspend fun invoke(p1: VideoItem): Any? {
        return viewModel.shouldLoopVideo(p1)
    }
}
