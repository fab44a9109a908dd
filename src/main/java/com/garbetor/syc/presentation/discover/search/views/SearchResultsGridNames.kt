package com.garbetor.syc.presentation.discover.search.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.ScreenLayout
import com.garbetor.syc.presentation.common.views.video_item.VideoItemViewShimmer

/**
 * True while the results grid is scrolled away from its top: its first visible item is not the
 * first one or is partly scrolled out; false while nothing is laid out.
 */
@Composable
fun LazyGridState.hasLazyListScrolled(): State<Boolean> = remember(this) {
    derivedStateOf {
        layoutInfo.visibleItemsInfo.isNotEmpty() &&
            (firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0)
    }
}

/** A result cell while the results load, padded like the result videos. */
@Composable
internal fun shimmerItemContent() {
    val side = if (ScreenLayout.isPhone()) 16.dp else 0.dp
    VideoItemViewShimmer(showMetadata = true, modifier = Modifier.padding(start = side, end = side, bottom = 8.dp))
}
