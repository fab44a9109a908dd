package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the item across the full width of the grid.
internal object AudioPageViewItemKey4: Function1<LazyGridItemSpanScope, GridItemSpan> {

    /**
     * maxLineSpan is read per layout, so column changes need no update.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
