/*
 * Turns the swipeable state's offset into a purely vertical IntOffset, taking a Density argument
 * that it ignores.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

@OptIn(ExperimentalMaterialApi::class)
private class SwipeOffsetLambda(
    private val swipeState: SwipeableState<CommentsSectionSwipeState>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Truncates toward zero, so 37.8 gives y 37 and -5.6 gives y -5.
        return IntOffset(0, swipeState.offset.value.toInt())
    }
}
