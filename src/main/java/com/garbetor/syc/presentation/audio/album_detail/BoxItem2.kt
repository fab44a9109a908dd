/*
 * Provides a second lazy-list item body that, like BoxItem, draws TrackListShimmer in a full-width
 * Box.
 */
package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

val BoxItem2: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Because of fillMaxWidth, the Box spans the list's width, so TopStart only moves a child
        // that is narrower than the row.
        TrackListShimmer()
    }
}
