/*
 * Saves a video's playback position and watched flag for the signed-in user through the timestamps
 * repository. It then turns a completed request whose response reports a server error into a
 * Failure. Guest users get an immediate Failure and no request is made.
 */
package com.garbetor.syc.domain.usecase.video_timestamps

import api.result.ApiResult
import app.playlist.VideoPutWatchHistoryResponse
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.VideoTimestampsRepository
import kotlinx.coroutines.coroutineScope

class VideoTimestampUpdateUseCase constructor(
    private val repo: VideoTimestampsRepository,
    private val dataStore: AppDataStoreManager,
) {
    suspend operator fun invoke(
        videoId: String,
        timestamp: Float,
        isWatched: Boolean,
        videoSource: String,
    ): ApiResult<VideoPutWatchHistoryResponse> {
        val userId = dataStore.getUserId()
        // A user id of "guest" returns before the repository is called, and that Failure carries
        // no code or message.
        if (userId == "guest") {
            return ApiResult.Failure()
        }

        return coroutineScope {
            // 1. Call Repository
            val result = repo.putVideoTimestamp(
                videoId = videoId,
                timestamp = timestamp,
                isWatched = isWatched,
                videoSource = videoSource
            )

            // 2. Logical Check (Wrapper -> Result -> Status)
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data

                    // Success from the repository only means the call completed; the response's
                    // own result flag decides between Success and a Failure built from its code
                    // and message.
                    if (response.result.isSuccess) {
                        ApiResult.Success(response)
                    } else {
                        // Request went through but the server reported an error
                        ApiResult.Failure(
                            errCode = response.result.code,
                            errMessage = response.result.message
                        )
                    }
                }
                // Other results are passed through unchanged
                else -> result
            }
        }
    }
}
