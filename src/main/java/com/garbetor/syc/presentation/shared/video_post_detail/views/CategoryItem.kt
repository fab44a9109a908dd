/*
 * Draws the category row of a video detail list from the given video state, with a hairline
 * divider after it. Callers build it with the state and a click callback, then invoke it from
 * inside a LazyItemScope.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.video.state.VideoDetailState as VideoState

internal class CategoryItem(
    internal val videoState: VideoState,
    internal val onCategoryClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The whole video state goes to CategoryInfo, and the click callback is forwarded as
        // given.
        CategoryInfo(
            postDetailState = videoState,
            onClick = onCategoryClick,
        )

        // Semi-transparent grey separator
        Divider(
            color = Color(1886417008),
            thickness = 0.5.dp,
        )
    }
}
