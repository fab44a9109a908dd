/*
 * Loads a page of all videos, each paired with recommendations, on the IO dispatcher and reduces
 * it to a flat list of video items with timestamps attached. The flags, limit and page token go
 * straight to the repository. A failed body status becomes an error, and a good one yields the
 * list plus the next page token.
 */
package com.garbetor.syc.domain.usecase.video

import resource.Resource
import app.model.VideoItem
import com.garbetor.syc.data.repositories.VideosRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoGetAllVideosWithRecommendedUseCase(
    private val videosRepository: VideosRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase
) {

    suspend operator fun invoke(
        flatten: Boolean,
        shuffleRecommended: Boolean,
        limit: Int,
        nextPageToken: String?
    ): Resource<List<VideoItem>> =
        withContext(Dispatchers.IO) {
            return@withContext when (val response = videosRepository.getAllVideos(
                flatten,
                shuffleRecommended,
                limit,
                nextPageToken
            )) {
                is Resource.Success -> {
                    val response2 = response.value

                    if (!response2.status.isSuccess) {
                        // Unlike the related-videos use case, this keeps the failed response body
                        // as the error's data.
                        Resource.Error(
                            response2.status.code,
                            response2.status.message,
                            data = response2.body
                        )
                    } else {
                        // Only each pair's video is kept, and the recommended lists are dropped
                        // here.
                        val videos = videoTimestampAttachToListUseCase(
                            response2.body.items.map { videoWithRecommendedList ->
                                videoWithRecommendedList.video
                            }
                        )

                        Resource.Success<List<VideoItem>>(
                            videos,
                            response2.body.nextPageToken
                        )
                    }
                }
                is Resource.Error -> {
                    // Repository errors and loading states are returned as they are.
                    response
                }
                is Resource.Loading -> {
                    response
                }
            }
        }
}
