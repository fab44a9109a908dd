/*
 * Saved-videos screen state: the loaded videos, a loading flag and paging fields.
 */
package savedvideos

import app.model.VideoItem

data class SavedVideosState(
    val videos: List<VideoItem> = emptyList(),
    val isLoading: Boolean = false,
    val limit: Int = 10,
    val startKey: String = "",
    val hasMore: Boolean = true,
)
