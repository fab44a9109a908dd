package com.garbetor.syc.presentation.shared.video_post_detail

/**
 * Listener for animated height change: stores the current animated value.
 */
private class MainVideoHeightListener1 (private val viewModel:VideoPostDetailViewModel) : (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
        // Only the first value is stored; the second is ignored.
        viewModel.animatedVideoHeight.value = p1
    }
}
