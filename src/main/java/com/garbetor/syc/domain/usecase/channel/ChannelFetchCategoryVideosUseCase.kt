/*
 * Fetches the videos for a set of category IDs from the channel repository and returns them as a
 * list of VideosResult with video timestamps attached. A call that succeeds at transport level but
 * carries an unsuccessful embedded result becomes a Failure with that result's code and message.
 * Repository Failure and Loading pass through unchanged.
 */
package com.garbetor.syc.domain.usecase.channel

import app.model.VideosResult
import api.result.ApiResult
import com.garbetor.syc.data.repositories.ChannelRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.coroutineScope

/**
 * [ChannelFetchCategoryVideosUseCase] - Fetch category videos by category IDs
 *
 * Attaches the video timestamps to the videos of every category result
 *
 * @return list of [VideosResult]
 *
 * @see fetchCategoryVideos
 * */
class ChannelFetchCategoryVideosUseCase(
    private val repository: ChannelRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase
) {

    suspend fun fetchCategoryVideos(
        categoryIds: List<String>,
        page: Int,
        useCache: Boolean,
        forceRefresh: Boolean,
        sortOrder: String
    ): ApiResult<List<VideosResult>> = coroutineScope {

        val response = repository.fetchCategoryVideos(
            categoryIds = categoryIds,
            page = page,
            useCache = useCache,
            forceRefresh = forceRefresh,
            sortOrder = sortOrder
        )

        when (response) {
            is ApiResult.Success -> {
                val homeResponse = response.data

                // The call can succeed while its embedded result reports failure, so the early
                // return keeps that payload from being mapped.
                if (!homeResponse.result.isSuccess) {
                    return@coroutineScope ApiResult.Failure(
                        homeResponse.result.code,
                        homeResponse.result.message
                    )
                }

                // The payload is one object, so wrapping it in a one-item list makes the success
                // list always hold exactly one VideosResult.
                val categoryData = homeResponse.data

                // Map each category item to a VideosResult
                val list = listOf(categoryData)
                    .map {
                        it.toVideosResult()
                    }

                // Each result is rebuilt with the same channel and startKey, and its videos are
                // replaced by the timestamp use case's output.
                val categoryVideos = list.map { item ->
                    VideosResult(
                        item.channel,
                        videoTimestampAttachToListUseCase(item.videos),
                        item.startKey
                    )
                }

                ApiResult.Success(categoryVideos)
            }

            is ApiResult.Failure -> response
            is ApiResult.Loading -> response
        }
    }

}
