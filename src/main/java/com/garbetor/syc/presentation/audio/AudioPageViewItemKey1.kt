package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the item across the full width of the grid.
internal object AudioPageViewItemKey1: Function1<LazyGridItemSpanScope, GridItemSpan> {

    /**
     * maxLineSpan follows the current column count, so this holds when columns change.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
