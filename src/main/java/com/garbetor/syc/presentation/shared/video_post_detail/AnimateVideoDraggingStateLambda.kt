/*
 * Forwards animation frame values to the view model's drag state, logging each with the fixed
 * start and velocity.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger

internal class AnimateVideoDraggingStateLambda(
    private val start: Float,
    private val velocity: Float,
    private val viewModel: VideoPostDetailViewModel,
): (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
        AppLogger.logInfo(
            "VideoPostDetailVM", "animateVideoDraggingState(): $p1. start: $start. v: $velocity"
        )
        // Only p1 drives the drag state; p2 is ignored.
        viewModel.applyDragState(p1)
    }
}
