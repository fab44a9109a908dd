package com.garbetor.syc.presentation.discover.result

import app.model.SearchQuery
import app.model.VideoItem

/**
 * The search results: the query they answer (by title, or by a video's id), the videos found so
 * far and the paging window (offset of the next page, limit per page, whether more are left).
 * A new results view starts loading: SearchQueryView starts the search while nothing is loaded and
 * a load is pending, and shows the grid's placeholders meanwhile.
 */
data class SearchResultState(
    val query: SearchQuery? = null,
    val videos: List<VideoItem> = emptyList(),
    val showResults: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val offset: Int = 0,
    val limit: Int = 20,
)
