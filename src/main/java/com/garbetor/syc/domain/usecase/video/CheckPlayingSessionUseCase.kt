/*
 * Runs a playing-session check for a video and session key on the IO dispatcher and unwraps the
 * repository result into its response data.
 */
package com.garbetor.syc.domain.usecase.video

import api.result.ApiResult

import app.video.remote.CheckPlayingSessionResponseData

import com.garbetor.syc.data.repositories.VideosRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckPlayingSessionUseCase(
    private val videosRepository: VideosRepository,
) {
    suspend operator fun invoke(
        videoId: String,
        sessionKey: String,
    ): CheckPlayingSessionResponseData? = withContext(Dispatchers.IO) {
        val videoApiResult = videosRepository.checkPlayingSession(videoId, sessionKey)
        // Failure and Loading both map to null, so callers can't tell an error from a missing
        // response.
        when(videoApiResult) {
            is ApiResult.Success -> videoApiResult.data.component1()
            is ApiResult.Failure -> {
                null
            }
            is ApiResult.Loading -> null
        }
    }
}
