/*
 * Draws a fixed-width error cell for a lazy row. Its retry button asks the view model to load
 * related clips again. The invoke operator takes the lazy item scope but does not use it. The cell
 * has no state of its own: each recomposition builds a new retry action around the same view
 * model.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.theme.SYTheme
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel

private class ClipRetryErrorItem(
    private val model: VideoPostDetailViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The height fills the row. The background comes before width and padding, so it covers
        // the whole 350 dp cell, including the 16 dp side insets and 8 dp top and bottom insets
        // around the error view.
        Box(
            modifier = Modifier
                .fillMaxHeight().background(SYTheme.colors.background).width(350.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The action only calls loadRelatedClips, so a retry goes through the same loading
            // path as the first load.
            ErrorView(onRetry = RetryRelatedClipsAction(model))
        }
    }
}
