package com.garbetor.syc.domain.usecase.channel

import api.result.ApiResult
import app.channel.VideoItemList
import com.garbetor.syc.data.repositories.ChannelRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.coroutineScope

/**
 * [ChannelFetchVideosUseCase] - Fetch channel videos by channel ID from the endpoint
 *
 * Attaches the video timestamps to the fetched videos
 *
 * @param channelId: ID of the channel
 * @return [VideoItemList]
 *
 * @see fetchVideos
 * */

class ChannelFetchVideosUseCase(
    private val repository: ChannelRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase
) {

    suspend fun fetchVideos(
        channelId: String,
        page: Int,
        useCache: Boolean,
        forceRefresh: Boolean,
        sortOrder: String,
        startKey: String
    ): ApiResult<VideoItemList> = coroutineScope {

        val response = repository.dataSource.getChannelVideos(
            channelId = channelId,
            page = page,
            useCache = useCache,
            forceRefresh = forceRefresh,
            sortOrder = sortOrder,
            startKey = startKey
        )

        // Any other result variant is returned as is.
        when (response) {
            is ApiResult.Success -> {
                val videosResult = response.data

                // A failed result in the body outranks the successful call and is returned with
                // the body's code and message.
                if (!videosResult.result.isSuccess) {
                    ApiResult.Failure(
                        videosResult.result.code,
                        videosResult.result.message
                    )
                } else {
                    val videoItemList = videosResult.data.toVideoItemList()
                    val list = videoItemList.list

                    // Timestamps are attached to the list only. The startKey from the fetched page
                    // is kept so the next page can be requested.
                    val attachedList = videoTimestampAttachToListUseCase.invoke(
                        videoList = list
                    )

                    val videoItems = VideoItemList(
                        attachedList,
                        videoItemList.startKey
                    )

                    ApiResult.Success(videoItems)
                }
            }

            is ApiResult.Failure -> {
                // The failure is rebuilt from its code and message alone.
                ApiResult.Failure(response.errCode, response.errMessage)
            }

            is ApiResult.Loading -> response
        }
    }

    /**
     * The same page under the channel page's names: pageSize videos, with their descriptions or
     * not, oldest first when forwardOrder, cmd the request's command and startKey the page to
     * start from (none given: the first page).
     */
    @JvmName("fetchVideosOfChannel")
    suspend fun fetchVideos(
        channelId: String?,
        pageSize: Int,
        withDescription: Boolean,
        forwardOrder: Boolean,
        cmd: String?,
        startKey: String?
    ): ApiResult<VideoItemList> = fetchVideos(
        channelId.orEmpty(), pageSize, withDescription, forwardOrder, cmd.orEmpty(), startKey.orEmpty()
    )
}
