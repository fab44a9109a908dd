/*
 * Watch-history state: videos, first-load, refresh and load-more flags, and paging fields.
 */
package watchhistory

import app.model.VideoItem

data class WatchHistoryState(
    val videos: List<VideoItem> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val page: Int = 10,
    val cursor: String? = "",
)
