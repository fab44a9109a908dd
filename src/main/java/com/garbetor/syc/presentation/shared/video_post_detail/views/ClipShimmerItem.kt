/*
 * Draws a shimmer placeholder for one loading clip slot. It converts the stored Float width to dp
 * and passes the slot index on to ClipItemShimmer. The item scope is not used.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

private class ClipShimmerItem(
    private val width: Float,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        ClipItemShimmer(index, width.dp)
    }
}
