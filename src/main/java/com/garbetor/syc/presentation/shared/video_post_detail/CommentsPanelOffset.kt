/*
 * Computes the comments panel's vertical pixel offset from the view model's drag state and
 * animated video height.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class CommentsPanelOffset(
    private val viewModel: VideoPostDetailViewModel,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val drag = viewModel.dragState.value
        // At the start of drag progress the panel sits at 0. Otherwise it shifts by maxY minus the
        // height, read as dp and rounded to pixels. For example, 600 - 200 = 400dp gives 1000px at
        // density 2.5.
        val yOffset = if (drag.isProgressAtStart) {
            0
        } else {
            val height = viewModel.animatedVideoHeight.value
            val diff = drag.maxY - height
            with(density) { diff.dp.toPx() }.roundToInt()
        }
        return IntOffset(

            x = 0,
            y = yOffset
        )
    }
}
