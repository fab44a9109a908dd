/*
 * Exposes the view model's onVideoEnded as a suspend function value returning Any?.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal class OnVideoEndedRef(private val viewModel: VideoPostDetailViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.onVideoEnded()
    }
}
