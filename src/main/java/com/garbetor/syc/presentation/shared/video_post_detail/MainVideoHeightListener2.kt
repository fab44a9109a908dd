/*
 * Height listener that stores its first argument as the animated video height and ignores the
 * second.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

private class MainVideoHeightListener2(private val viewModel:VideoPostDetailViewModel) : (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
        viewModel.animatedVideoHeight.value = p1
    }
}
