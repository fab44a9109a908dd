/*
 * Adds a tablet grid to a lazy list from rows that arrive already split into groups of videos.
 * Each row becomes one full-width list item whose slots share the width equally, and a single
 * trailing item crossfades a row of placeholders in while loading.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.VideoItem
import com.garbetor.syc.presentation.common.views.VideoThumbnailFullWidthPlaceholder

internal class TabletCatalogSection(
    private val rows: List<List<VideoItem>>,
    private val columns: Int,
    private val itemContent: @Composable (VideoItem) -> Unit,
    private val showShimmer: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            items(
                count = rows.size,
                key = { index -> "${rows[index]}-videoItem" },
                contentType = { null },
            ) { index ->
                val rowItems = rows[index]
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowItems.forEach { video ->
                        Box(modifier = Modifier.weight(1f / columns)) {
                            itemContent(video)
                        }
                    }
                    // Fill the remaining columns of a short last row so items keep their width
                    repeat(columns - rowItems.size) {
                        // With columns = 3 and a last row of 2 videos, one spacer fills the third
                        // slot. A row with more than columns items gives repeat a negative count,
                        // which adds nothing.
                        Spacer(modifier = Modifier.weight(1f / columns))
                    }
                }
            }

            item {
                // The trailing item always stays in the list. When showShimmer is false it fades
                // to empty content instead of being removed.
                Crossfade(targetState = showShimmer) { showLoading ->
                    if (showLoading) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The placeholder row always holds columns entries, independent of how
                            // many videos the last row has.
                            repeat(columns) {
                                VideoThumbnailFullWidthPlaceholder(
                                    modifier = Modifier.padding(horizontal = 8.dp).weight(1f / columns)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
