package search

import app.model.VideoItem

/** One page of search results: the number of videos found in all and this page's videos. */
data class SearchResults(
    val total: Int,
    val list: List<VideoItem>,
)
