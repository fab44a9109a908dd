/*
 * Asks the repository to add one view to a video and returns an ApiResult, unwrapping a success
 * and turning an unsuccessful reply body into a Failure with its code and message. Unless reset is
 * true, a video already in the shared map whose stored time is within 900,000 ms of now is refused
 * before any repository call.
 */
package com.garbetor.syc.domain.usecase.video

import com.garbetor.syc.data.repositories.VideosRepository
import app.format.AppLogger
import app.playlist.IncreaseVideoViewCountResponse
import api.result.ApiResult
import video.usecase.VideoViewInfo

class VideoIncreaseViewCountUseCase(private val videosRepository: VideosRepository) {

    companion object {
        /**
         * Keyed by video id and held in the companion, so entries outlive any one instance and are
         * never removed here.
         */
        private val viewedVideos = mutableMapOf<String, VideoViewInfo>()
    }

    suspend operator fun invoke(videoId: String, reset: Boolean): ApiResult<IncreaseVideoViewCountResponse> {

        if (reset.not()) {
            viewedVideos[videoId]?.let { viewInfo ->
                // A view is counted at most once per 15 minutes
                if ((System.currentTimeMillis() - viewInfo.time) <= 900_000L) {
                    return ApiResult.Failure(19999991, "Already counted")
                }
            }
        }

        return when (val result = videosRepository.increaseVideoViewCount(videoId)) {
            is ApiResult.Success -> {
                val response = result.data
                AppLogger.logInfo("VideoIncreaseViewCountUseCase", videoId)
                if (response.result.isSuccess()) {
                    viewedVideos[videoId] = VideoViewInfo(videoId, 0L, 2)
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(response.result.errCode, response.result.errMessage)
                }
            }
            is ApiResult.Failure, is ApiResult.Loading -> result
        }
    }

}
