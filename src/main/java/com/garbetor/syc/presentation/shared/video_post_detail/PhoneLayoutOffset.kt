/*
 * Turns the drag state's y value, in dp, into a rounded pixel offset for the phone layout. For
 * example, y = 120 at density 3 gives (0, 360).
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class PhoneLayoutOffset(
    private val viewModel: VideoPostDetailViewModel,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val height = viewModel.dragState.value.run { y }
        return IntOffset(
            x = 0,
            y = with(density) { height.dp.toPx() }.roundToInt()
        )
    }
}
