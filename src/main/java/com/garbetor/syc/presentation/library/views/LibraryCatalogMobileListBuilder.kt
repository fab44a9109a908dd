/*
 * Fills a LazyListScope with an 8dp transparent top spacer, then one row per video item, then
 * three 8dp transparent trailing spacers when showFooter is true.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.VideoItem

private class LibraryCatalogMobileListBuilder(
    private val items: List<VideoItem>,
    private val showFooter: Boolean,
    private val itemContent: @Composable (VideoItem) -> Unit,
) {
    operator fun invoke(scope: LazyListScope) {
        scope.item(key = "top-padding") {
            HorizontalDivider(modifier = Modifier.height(8.dp), color = Color.Transparent)
        }

        // Keys combine each item's id with a suffix, so they never clash with "top-padding" or the
        // placeholder keys; two items with the same id would give duplicate keys, which lazy lists
        // reject.
        scope.items(
            items.size,
            key = { index -> "${items[index].id}-videoItem" },
            contentType = { null },
        ) { index ->
            itemContent(items[index])
        }

        if (showFooter) {
            // Footer keys run from "0-videoItem-placeholder" to "2-videoItem-placeholder".
            scope.items(
                count = 3,
                key = { "$it-videoItem-placeholder" },
            ) {
                HorizontalDivider(modifier = Modifier.height(8.dp), color = Color.Transparent)
            }
        }
    }
}
