/*
 * Fetches one page of videos related to a given video on the IO dispatcher and turns the
 * repository's wrapped response into a list of video items. If the body status reports failure,
 * the result is an error. Otherwise timestamps are attached and the list is returned with the next
 * page token.
 */
package com.garbetor.syc.domain.usecase.video

import resource.Resource
import app.model.VideoItem
import com.garbetor.syc.data.repositories.VideosRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import config.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoFetchRelatedUseCase(
    private val videosRepository: VideosRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase,
    private val configSource: ConfigSource
) {

    suspend operator fun invoke(videoId: String, nextPageToken: String?): Resource<List<VideoItem>> =
        withContext(Dispatchers.IO) {
            val buildConfig = configSource.getConfig()

            return@withContext when (val response = videosRepository.getRelatedVideos(
                videoId,
                11,
                nextPageToken
            )) {
                is Resource.Success -> {
                    val response2 = response.value
                    // A Success from the repository only means a response arrived. The body's own
                    // status decides the outcome, and on failure only its code and message are
                    // kept, with no data.
                    val passedResponse = if (!response2.status.isSuccess) {
                        Resource.Error(
                            response2.status.code,
                            response2.status.message,
                        )
                    } else {
                        val videos = videoTimestampAttachToListUseCase(response2.body.related.videos)

                        // Callers pass this token back as nextPageToken to load the following
                        // page.
                        Resource.Success<List<VideoItem>>(
                            videos,
                            response2.body.nextPageToken
                        )
                    }
                    passedResponse
                }
                is Resource.Error -> {
                    // Error and Loading results from the repository pass through unchanged.
                    response
                }
                is Resource.Loading -> {
                    response
                }
            }
        }
}
