/*
 * Likes or unlikes a video through the repository and returns an ApiResult, passing Failure and
 * Loading through unchanged. For a user whose id is "guest", CheckLikedVideoUseCase gates the call
 * first, and each successful like is kept in a shared in-memory LRU cache.
 */
package com.garbetor.syc.domain.usecase.video

import android.util.LruCache
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.VideosRepository
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import app.model.VideoItem
import app.playlist.VideoLikeResponse
import api.result.ApiResult

class VideoLikeUseCase(
    private val videosRepository: VideosRepository,
    private val appDataStoreManager: AppDataStoreManager,
    private val checkLikedVideoUseCase: CheckLikedVideoUseCase,
) {
    companion object {
        /**
         * Holds at most 100 video ids mapped to the time of the like in milliseconds; past that,
         * the least recently used entry is evicted.
         */
        internal val likedVideoCache = LruCache<String, Long>(100)
    }

    suspend operator fun invoke(videoId: String, like: Boolean): ApiResult<VideoLikeResponse> = coroutineScope {

        val userId = appDataStoreManager.getUserId()

        val isGuest = userId == "guest"

        if (isGuest) {
            val videoItem = VideoItem(videoId)
            val isLiked = checkLikedVideoUseCase(videoItem)

            // A guest asking to like a video that is already reported liked gets a Failure with no
            // server call.
            if (like == isLiked) {
                return@coroutineScope ApiResult.Failure(errMessage = "Already liked/unliked.")
            }

            if (like.not()) {
                // This is reached only when like is false and the video is liked, so guests can
                // never unlike.
                return@coroutineScope ApiResult.Failure(errMessage = "Not supported.")
            }
        }

        when (val result = videosRepository.setLikeVideo(videoId, like)) {
            is ApiResult.Success -> {
                val response = result.data
                AppLogger.logInfo("VideoLikeUseCase", like.toString())
                if (response.result.isSuccess()) {
                    // Guests keep their likes in a local cache
                    if (isGuest) {
                        if (like) {
                            likedVideoCache.put(videoId, System.currentTimeMillis())
                        } else {
                            likedVideoCache.remove(videoId)
                        }
                    }
                    ApiResult.Success(response)
                } else {
                    ApiResult.Failure(response.result.errCode, response.result.errMessage)
                }
            }
            is ApiResult.Failure, is ApiResult.Loading -> result
        }
    }

}
