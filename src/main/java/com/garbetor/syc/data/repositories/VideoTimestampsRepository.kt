/*
 * Combines a local DAO with local and remote data sources to read, sync and upload video watch
 * positions. Fetching watch history calls the remote source first, then writes each returned entry
 * to the local source before returning the response. Uploads go only to the remote source. Both
 * network methods turn thrown exceptions into ApiResult.Failure instead of rethrowing.
 */
package com.garbetor.syc.data.repositories

import app.library.GetWatchHistoryResponse
import app.playlist.VideoPutWatchHistoryResponse
import com.garbetor.syc.data.database.video_timestamps.datasources.VideoTimestampsLocalDataSource
import com.garbetor.syc.data.database.video_timestamps.datasources.VideoTimestampsRemoteDataSource
import data.timestamps.VideoTimestampDao
import api.result.ApiResult
import retrofit2.HttpException
import app.model.VideoTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoTimestampsRepository(
    private val videoTimestampDao: VideoTimestampDao,
    private val localSource: VideoTimestampsLocalDataSource,
    private val remoteSource: VideoTimestampsRemoteDataSource,
) {
    /** The watch position stored in Room for [videoId] (kept from the watch history), or null. */
    suspend fun getVideoTimestamp(videoId: String): VideoTimestamp? =
        withContext(Dispatchers.IO) { videoTimestampDao.getTimestamp(videoId) }

    /**
     * Entries are stored one at a time, in list order. If a store throws partway through, earlier
     * entries stay saved and the whole call returns a Failure.
     */
    suspend fun fetchWatchHistory(limit: Int, startKey: String): ApiResult<GetWatchHistoryResponse> {
        try {
            val result = remoteSource.fetchWatchHistory(limit, startKey)

            // Any non-success result is returned unchanged, and nothing is written locally.
            val response = when (result) {
                is ApiResult.Success -> result
                else -> return result
            }

            // The list sits two data levels deep: first the ApiResult payload, then the response
            // body's own data field.
            val timestamps = response.data.data.watchHistory.list

            if (timestamps.isNotEmpty()) {
                timestamps.forEach {
                    localSource.addVideoTimestamp(
                        videoId = it.videoId,
                        position = it.position,
                        timestamp = it.timestamp,
                    )
                }
            }

            return ApiResult.Success(response.data)

        } catch (e: Exception) {
            // HTTP errors keep their status code and message. Any other exception gets the fixed
            // code 199929991 and a message built from its class's simple name and text, such as
            // "IOException: timeout".
            return if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "${e::class.java.simpleName}: ${e.message}",
                    exception = e,
                )
            }
        }
    }

    /**
     * The position is sent in seconds, the watched flag is sent as isFinished, and videoSource is
     * sent as the language parameter.
     */
    suspend fun putVideoTimestamp(
        videoId: String,
        timestamp: Float,
        isWatched: Boolean,
        videoSource: String,
    ): ApiResult<VideoPutWatchHistoryResponse> {
        try {
            val result = remoteSource.putVideoTimestamp(
                videoId = videoId,
                positionSec = timestamp,
                isFinished = isWatched,
                language = videoSource,
            )
            return when (result) {
                is ApiResult.Success -> {
                    ApiResult.Success(result.data)
                }

                else -> result
            }
        } catch (e: HttpException) {
            // A 401 response gets the fixed message "Unauthorized". Other HTTP errors are mapped
            // by Failure.fromException.
            if (e.code() == 401) {
                return ApiResult.Failure(e.code(), "Unauthorized", exception = e)
            }
            return ApiResult.Failure.fromException(e)
        } catch (e: Exception) {
            return ApiResult.Failure(
                errCode = 199929991,
                errMessage = "${e::class.java.simpleName}: ${e.message}",
                exception = e
            )
        }
    }
}
