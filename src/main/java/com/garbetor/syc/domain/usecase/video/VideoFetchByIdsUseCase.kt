/*
 * Fetches videos by id on the IO dispatcher, maps an OK response to domain items with timestamps
 * attached, and turns a not-OK response into a Failure carrying its error code and message.
 */
package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult

import app.model.VideoItem

import com.garbetor.syc.data.repositories.VideosRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoFetchByIdsUseCase(
    private val videosRepository: VideosRepository,
    private val timestampAttachUseCase: VideoTimestampAttachToListUseCase,
) {
    suspend operator fun invoke(videoIds: List<String>, forceRefresh: Boolean)
    : ApiResult<List<VideoItem>> = withContext(Dispatchers.IO) {
        val videoApiResult = videosRepository.fetchVideosByIds(videoIds, forceRefresh)
        when(videoApiResult) {
            is ApiResult.Success -> {
                val response = videoApiResult.data
                // A transport success can still hold a server-side error, so the response's own
                // result flag is checked before mapping.
                if (response.result.isOk) {
                    val videoItems = response.data.toDomain().list
                    // Callers receive the list returned by the attach step, not the list mapped
                    // just above.
                    val timestampedVideoItems = timestampAttachUseCase.invoke(videoItems)
                    ApiResult.Success(timestampedVideoItems)
                } else {
                    ApiResult.Failure(response.result.errCode, response.result.errMessage)
                }
            }
            is ApiResult.Failure -> videoApiResult
            is ApiResult.Loading -> videoApiResult
        }
    }
}
