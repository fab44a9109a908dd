/*
 * Shows either an empty-catalog view or the catalog list, crossfading when the choice changes. The
 * screen layout decides the list form: tablets use TabletSize with VideoItemView rows, and other
 * screens use MobileSize with padded LibraryCatalogItem rows. Both forms get the same refresh,
 * load-more, loading and item inputs.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.ScreenLayout
import app.model.VideoItem
import com.garbetor.syc.presentation.common.views.video_item.VideoItemView

private class LibraryCatalogViewCrossfadeContent(
    private val items: List<VideoItem>,
    private val isLoading: Boolean,
    private val title: String,
    private val onRefresh: () -> Unit,
    private val onRetry: () -> Unit,
    private val hasMore: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The empty view shows only when there are no items and nothing is loading. For example,
        // an empty list with isLoading true gives false, so the list branch still shows while the
        // first load runs.
        Crossfade(targetState = items.isEmpty() && !isLoading) { isEmpty ->
            if (isEmpty) {
                EmptyCatalogView(title = title)
            } else {
                BoxWithConstraints {
                    if (ScreenLayout.isTablet()) {
                        // onRetry is passed as the load-more action in both list forms.
                        TabletSize(
                            onRefresh = onRefresh,
                            onLoadMore = onRetry,
                            isLoading = isLoading,
                            items = items,
                            itemContent = { item ->
                                VideoItemView(
                                    videoItem = item,
                                )
                            },
                        )
                    } else {
                        MobileSize(
                            onRefresh = onRefresh,
                            onLoadMore = onRetry,
                            isLoading = isLoading,
                            items = items,
                            itemContent = { data ->
                                LibraryCatalogItem(
                                    modifier =
                                        Modifier.padding(
                                            horizontal = 16.dp,
                                            vertical = 6.dp,
                                        ),
                                    item = data,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
