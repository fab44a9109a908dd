package ui

import app.category.Category
import app.model.VideoItem

/**
 * A category page's list: the category, the videos loaded so far and the paging key of the next
 * page. hasMore is set while a further page is being fetched.
 */
data class CategoryUiState(
    val category: Category = Category(""),
    val videos: List<VideoItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val nextToken: String? = null,
    val hasMore: Boolean = false,
) {
    val isError: Boolean get() = hasError
    val isLoadingMore: Boolean get() = hasMore
}
