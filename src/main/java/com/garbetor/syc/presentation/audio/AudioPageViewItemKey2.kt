package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the item across the full width of the grid.
internal object AudioPageViewItemKey2: Function1<LazyGridItemSpanScope, GridItemSpan> {

    /**
     * Uses maxLineSpan, so the row stays whole for any column count.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
