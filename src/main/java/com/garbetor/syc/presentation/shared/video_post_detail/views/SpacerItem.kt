/*
 * Adds an empty vertical gap to a lazy list item, turning the stored Float into dp at draw time.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SpacerItem(
    internal val height: Float,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The height is read as a dp count, so 8f gives an 8 dp spacer.
        Spacer(modifier = Modifier.height(height.dp))
    }
}
