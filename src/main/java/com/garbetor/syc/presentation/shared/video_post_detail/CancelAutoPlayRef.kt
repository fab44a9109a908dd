/*
 * Wraps the view model's cancelAutoPlay as a no-argument function value.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal class CancelAutoPlayRef(private val viewModel: VideoPostDetailViewModel) :
    () -> Unit {
    override fun invoke(): Unit {
        viewModel.cancelAutoPlay()
        return Unit
    }
}
