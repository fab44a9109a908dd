/*
 * Builds the library's recently watched list from stored watch timestamps and keeps it current as
 * videos are watched, holding it in an Orbit container. getRecentHistoryVideos replaces the list
 * wholesale, while refreshRecentlyWatchedVideos edits the list already in state in place.
 * LocalLibraryViewModel passes the view model down the Compose tree.
 */
package com.garbetor.syc.presentation.library

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase
import com.garbetor.syc.domain.usecase.video_timestamps.VideoTimestampsGetUseCase
import library.LibraryState
import app.format.AppLogger
import app.model.VideoItem
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import api.result.ApiResult
import androidx.compose.runtime.compositionLocalOf

class LibraryViewModel(
    private val fetchVideoTimestampsUseCase: VideoTimestampsGetUseCase,
    private val fetchVideosByIdsUseCase: VideoFetchByIdsUseCase,
) : ViewModel(), ContainerHost<LibraryState, Any> {

    override val container = container<LibraryState, Any>(LibraryState())

    fun getRecentHistoryVideos(numberOfVideos: Int) {

        intent {
            // A failed timestamp fetch is treated as no history, which ends in an empty video
            // list.
            val videoTimestamps = when (val result = fetchVideoTimestampsUseCase()) {
                is ApiResult.Success -> result.data.list
                else -> emptyList()
            }
            // Caps the count at what is available: with 5 timestamps and numberOfVideos 3 the
            // newest 3 are kept, and with 2 timestamps both are kept.
            val minSize = if (videoTimestamps.size < numberOfVideos) videoTimestamps.size
                          else numberOfVideos
            // Most recently watched first
            val recentVideoIds =
                videoTimestamps.sortedBy { it.timestamp }.reversed().subList(0, minSize)
                    .map { it.videoId }
            // Mapping over recentVideoIds keeps newest-first order whatever order the videos come
            // back in, and drops ids with no matching video.
            var videos = when (val vids = fetchVideosByIdsUseCase(recentVideoIds, false)) {
                is ApiResult.Success -> recentVideoIds.mapNotNull { id ->
                    vids.data.find { it.id == id }
                }

                else -> emptyList()
            }
            reduce {
                state.copy(
                    videos = mutableStateListOf<VideoItem>().apply { addAll(videos) }
                )
            }
        }
    }

    fun refreshRecentlyWatchedVideos(videoItem: VideoItem) {
        intent() {
            AppLogger.logDebug("LibraryVM", "refreshRecentlyWatchedVideos: $videoItem")
            if (videoItem.id.isNullOrBlank()) return@intent
            // Removing any existing entry before inserting at index 0 leaves one entry per id,
            // with this video first.
            state.videos.removeAll { it.id == videoItem.id }
            state.videos.add(0, videoItem)
        }
    }
}

/**
 * Has no default value: reading it where no provider supplies a view model throws.
 */
val LocalLibraryViewModel =
    compositionLocalOf<LibraryViewModel> { error("Not provided".toString()) }
