package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the item across the full width of the grid.
internal object AudioPageViewItemKey6: Function1<LazyGridItemSpanScope, GridItemSpan> {

    /**
     * Tracks the live column count through maxLineSpan rather than a fixed span.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
