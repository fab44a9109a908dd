/*
 * Keeps the offset state, swipeable state and maximum offset in one object. Its composable invoke
 * forwards them unchanged to VideoSectionBackdrop, so the backdrop can be passed around as a
 * value. The file-level opt-in is required because SwipeableState belongs to the experimental
 * Material API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class VideoSectionBackdropContent(
    private val offsetState: State<Float>,
    private val swipeableState: SwipeableState<CommentsSectionSwipeState>,
    private val maxOffset: Float,
) {
    @Composable
    operator fun invoke() {
        VideoSectionBackdrop(offsetState, swipeableState, maxOffset)
    }
}
