/*
 * Fetches one page of watch history from the repository, ten entries by default. On success it
 * unwraps the nested response so callers get the watch history data directly.
 */
package com.garbetor.syc.domain.usecase.video_timestamps

import api.result.ApiResult
import app.library.WatchHistoryData
import com.garbetor.syc.data.repositories.VideoTimestampsRepository
import kotlinx.coroutines.coroutineScope

class VideoTimestampsGetUseCase constructor(
    private val repository: VideoTimestampsRepository,
) {
    suspend operator fun invoke(
        limit: Int = 10,
        startKey: String = ""
    ): ApiResult<WatchHistoryData> = coroutineScope {
        val result = repository.fetchWatchHistory(
            limit = limit,
            startKey = startKey
        )
        when(result) {
            is ApiResult.Success -> {
                // Only the inner watchHistory value is kept, and the other response fields are
                // dropped; Failure and Loading pass through unchanged.
                ApiResult.Success(result.data.data.watchHistory)
            }
            is ApiResult.Failure -> result
            ApiResult.Loading -> ApiResult.Loading
        }
    }
}
