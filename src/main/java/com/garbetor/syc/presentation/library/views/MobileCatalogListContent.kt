/*
 * Stores the inputs for the mobile list and passes them to MobileSize during composition. They are
 * passed by position, so the constructor order must match MobileSize's parameter order.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.runtime.Composable
import app.model.VideoItem

private class MobileCatalogListContent(
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val isLoading: Boolean,
    private val items: List<VideoItem>,
    private val itemContent: @Composable (VideoItem) -> Unit,
) {
    @Composable
    operator fun invoke() {
        MobileSize(onRefresh, onLoadMore, isLoading, items, itemContent)
    }
}
