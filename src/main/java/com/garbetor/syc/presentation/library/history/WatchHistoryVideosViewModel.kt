/*
 * Holds the watch-history screen's state as an Orbit container and fills it with videos ordered by
 * when they were watched. Each load first fetches a page of timestamps, sorts them newest first,
 * fetches the matching videos in that order and attaches each video's timestamp before reducing.
 * load resets the list and starts from an empty cursor; loadMore appends further pages using the
 * stored cursor and clears it once a page adds nothing. push moves an already listed video to the
 * top.
 */
package com.garbetor.syc.presentation.library.history

import androidx.lifecycle.ViewModel
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase
import com.garbetor.syc.domain.usecase.video_timestamps.VideoTimestampsGetUseCase
import app.library.WatchHistoryData
import app.model.VideoItem
import app.model.VideoTimestamp
import app.navigation3.Route
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import api.result.ApiResult
import watchhistory.WatchHistorySideEffect
import watchhistory.WatchHistoryState

class WatchHistoryVideosViewModel(
    private val fetchVideosByIdsUseCase: VideoFetchByIdsUseCase,
    private val fetchVideoTimestampsUseCase: VideoTimestampsGetUseCase,
) : ViewModel(), ContainerHost<WatchHistoryState, WatchHistorySideEffect> {

    /**
     * The container starts from a default WatchHistoryState, so nothing shows until load runs.
     */
    override val container = container<WatchHistoryState, WatchHistorySideEffect>(WatchHistoryState())

    // Orders timestamps newest first.
    private class TimestampDescComparator : Comparator<VideoTimestamp> {
        override fun compare(o1: VideoTimestamp, o2: VideoTimestamp): Int {
            // Swapping the arguments reverses natural order, so a larger timestamp sorts first.
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    // Fetches the videos and returns them in the order of the given ids, skipping ids that were not found.
    private suspend fun getVideosById(ids: List<String>): List<VideoItem> {
        if (ids.isEmpty()) return emptyList()
        // Any non-success result yields an empty list, with no error passed on.
        val videos = when (val result = fetchVideosByIdsUseCase(ids, false)) {
            is ApiResult.Success -> {
                val results = mutableListOf<VideoItem>()
                // Iterating the ids rather than the fetched list keeps the requested order, and a
                // repeated id adds the same video again.
                ids.forEach { id ->
                    result.data.find { it.id == id }?.let(results::add)
                }
                results
            }
            else -> emptyList()
        }
        return videos
    }

    private suspend fun loadHistory(page: Int, cursor: String): ApiResult<WatchHistoryData> =
        fetchVideoTimestampsUseCase(page, cursor)
            .let { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.data)
                    else -> result
                }
            }

    fun load(refresh: Boolean = false) = intent {
        reduce { state.copy(videos = emptyList(), isRefreshing = true, isLoading = true) }
        // The first page is always requested with an empty cursor. Only the page number comes from
        // state.
        val loadTimestamps = loadHistory(state.page, "")
        val timestamps = when (loadTimestamps) {
            is ApiResult.Success -> {
                reduce {
                    state.copy(cursor = loadTimestamps.data.startKey, isLoading = false)
                }
                loadTimestamps.data.list
            }
            else -> {
                reduce {
                    // Clearing the cursor on failure makes later loadMore calls return at once.
                    state.copy(cursor = "", isLoading = false)
                }
                emptyList()
            }
        }
        val ids = timestamps
            .sortedWith(TimestampDescComparator())
            .map { it.videoId }
        // The navigation side effect is posted before the videos are fetched, while isRefreshing
        // is still true.
        if (refresh) {
            postSideEffect(WatchHistorySideEffect.NavigateToRoute(Route.LibraryRoutes.WatchHistoryRoute.INSTANCE.route))
        }
        val videos = getVideosById(ids)
        reduce {
            state.copy(
                videos = videos.map {
                    // Each video gets the first timestamp entry whose videoId matches, or null if
                    // none does.
                    it.copy(
                        timestamp = timestamps.find { timestamp ->
                            it.id == timestamp.videoId
                        }
                    )
                },
                isRefreshing = false
            )
        }
    }

    fun loadMore() = intent {
        // Nothing more to page through, or a page is already loading.
        if (state.cursor.isNullOrBlank() || state.isLoadingMore) return@intent
        reduce {
            state.copy(isLoadingMore = true)
        }
        // The page number comes from state, and the cursor is the startKey kept from the previous
        // page.
        val loadTimestamps = loadHistory(state.page, state.cursor ?: "1")
        val timestamps = when (loadTimestamps) {
            is ApiResult.Success -> {
                reduce {
                    state.copy(cursor = loadTimestamps.data.startKey)
                }
                loadTimestamps.data.list
            }
            else -> emptyList()
        }
        val ids = timestamps
            .sortedWith(TimestampDescComparator())
            .map { it.videoId }
            .filterNot { id -> state.videos.any { it.id == id } }
        val videos = getVideosById(ids)
        val videosWithTimestamps = videos.map {
            it.copy(
                timestamp = timestamps.find { timestamp ->
                    it.id == timestamp.videoId
                }
            )
        }
        reduce {
            // If the cursor was updated to "k2" but every id was filtered out or not found, the
            // cursor becomes "" and paging stops. Otherwise "k2" is kept.
            state.copy(videos = state.videos + videosWithTimestamps, cursor = "".takeIf { videos.isEmpty() } ?: state.cursor, isLoadingMore = false)
        }
    }

    fun push(videoItem: VideoItem) = intent {
        // The stored instance is moved, not the one passed in, and an unknown id does nothing.
        val video = state.videos.find { it.id == videoItem.id }
        video ?: return@intent
        reduce {
            val videos = state.videos.toMutableList()
            videos.remove(video)
            videos.add(0, video)
            state.copy(videos = videos)
        }
    }
}
