/*
 * Loads one page of a channel's videos and returns them paired with the next page token. After
 * ResponseHelper approves the response, the page items go through
 * VideoTimestampAttachToListUseCase, and its result, not the raw items, is returned. A failed
 * status becomes Error with the body's code and message; repository Error and Loading are returned
 * unchanged.
 */
package com.garbetor.syc.domain.usecase.discover

import resource.Resource
import model.VideoItem
import com.garbetor.syc.data.repositories.VideosRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.coroutineScope
import helpers.ResponseHelper

class DiscoverFetchAllVideosUseCase(
    private val videosRepository: VideosRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase,

) {
    suspend operator fun invoke(
        channelId: String,
        pageSize: Int,
        activePortal: Boolean,
        includeShorts: Boolean
    ) : Resource<Pair<List<VideoItem>,String>> = coroutineScope {
            // The repository takes includeShorts before activePortal, unlike this method's own
            // parameter order.
            when (val response = videosRepository.fetchAllVideos(channelId,pageSize,includeShorts, activePortal, "get-all-videos")) {
                is Resource.Success -> {
                    val body = response.data
                    // The check runs on the whole Resource rather than on body.status as the
                    // channels use case does.
                    if (ResponseHelper.isSuccess(response)) {
                        // Extract ALL VideoItems from this response page
                        val videoItems = body.data.page.items
                        val listPairItem = videoTimestampAttachToListUseCase(videoItems)
                        val nextPageToken = body.data.nextPageToken
                        Resource.Success(Pair(listPairItem,nextPageToken))
                    } else {
                        Resource.Error(body.status.code, body.status.message)
                    }
                }
                is Resource.Error -> response
                is Resource.Loading -> response
            }
    }
}
