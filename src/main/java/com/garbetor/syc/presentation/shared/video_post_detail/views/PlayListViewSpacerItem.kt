/*
 * Draws a spacer row inside a lazy list, sized from an optional offset state.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PlayListViewSpacerItem(
    private val offsetState: State<Float>?,
) {

    @Composable
    fun LazyItemScope.invoke() {
        // A null state means no offset, leaving only the fixed 8 dp gap.
        if(offsetState != null) {
            // The state value is used directly as dp, so an offset of 40 gives a 48 dp spacer.
            Spacer(Modifier.height(height = (offsetState.value + 8).dp))
        } else {
            Spacer(Modifier.height(height = 8.dp))
        }
    }
}
