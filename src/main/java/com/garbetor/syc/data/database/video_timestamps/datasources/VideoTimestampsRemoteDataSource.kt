package com.garbetor.syc.data.database.video_timestamps.datasources

import api.ContentApi
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import app.request2.GetWatchHistoryRequest
import app.library.GetWatchHistoryResponse
import api.result.ApiResult
import retrofit2.HttpException
import util.StringUtils
import app.video.remote.VideoApi
import app.video.request.VideoPutWatchHistoryRequest
import app.playlist.VideoPutWatchHistoryResponse

/**
 * Data source for managing video timestamps and watch history on the remote server.
 *
 * @property videoTimestampApi The API interface for updating a video's watch history
 * @property watchHistoryApi The API interface for fetching watch history
 * @property dataStore Manages storing and retrieving app-specific data like authentication tokens
 */
class VideoTimestampsRemoteDataSource(
    private val videoTimestampApi: VideoApi,
    private val watchHistoryApi: ContentApi,
    private val dataStore: AppDataStoreManager
) {
    /**
     * Fetches the user's watch history from the remote server.
     *
     * @param pageSize The maximum number of items to fetch
     * @param startKey The key to start the page from
     * @return ApiResult containing watch history or error information
     */
    suspend fun fetchWatchHistory(pageSize: Int, startKey: String): ApiResult<GetWatchHistoryResponse> {
        // Every failure path returns ApiResult.Failure, so callers never need their own try/catch
        // around this call.
        return try {
            val watchHistoryRequest = GetWatchHistoryRequest(
                pageSize,
                startKey
            )

            // JWT token used to authenticate the request
            val token = dataStore.readNonNullValue("jwt_token")
            val response = watchHistoryApi.fetchWatchHistory(token, watchHistoryRequest)
            ApiResult.Success(data = response)
        } catch (e: Exception) {
            if (e is HttpException) {
                val errMsg = e.message()
                val errCode = e.code()
                // HTTP errors keep the server's status code and message, with the exception
                // attached as data.
                ApiResult.Failure(errCode, errMsg, data = e)
            }
            else {
                val errorMsg = ErrorMessages.describe(e, StringUtils.prefix(e, ": "))
                // Non-HTTP failures share the fixed code 199929991, which lies outside the HTTP
                // status range, so it cannot be mistaken for one.
                ApiResult.Failure(errCode = 199929991, errMessage = errorMsg, data = e)
            }
        }
    }

    /**
     * Sends a request to update a video's timestamp and watch history on the remote server.
     *
     * @param videoId The ID of the video to update
     * @param positionSec The current playback position in seconds
     * @param isFinished Whether the user has finished watching the video
     * @param language The language of the video
     * @return ApiResult containing the server response or error information
     */
    suspend fun putVideoTimestamp(
        videoId: String,
        positionSec: Float,
        isFinished: Boolean,
        language: String
    ): ApiResult<VideoPutWatchHistoryResponse> {
        // Two failure kinds exist: a thrown HttpException, and a response that arrives normally
        // but whose result reports failure.
        return try {
            val videoRequest = VideoPutWatchHistoryRequest(
                videoId,
                positionSec,
                language,
                isFinished
            )

            // Get the JWT token for authentication
            val token = dataStore.readNonNullValue("jwt_token")

            // Make the API call to update the timestamp
            // This sends the video's current playback position to the server
            val response = videoTimestampApi.putWatchHistory(
                token, videoRequest
            )

            // Check if the API call was successful or failed
            if (response.result.isSuccess()) {
                // Success! The timestamp was updated
                ApiResult.Success(data = response)
            } else {
                // Error! Something went wrong on the server
                val errCode = response.result.code
                val errorMsg = response.result.message
                // Failures reported in the response body carry no exception, so no data argument
                // is passed.
                ApiResult.Failure(errCode, errMessage = errorMsg)
            }
        } catch (e: HttpException) {
            // Handle specific HTTP errors (like 401 Unauthorized)
            val errCode = e.code()
            if (errCode == 401) {
                // 401 means the user's login token is invalid or expired
                val errorMsg = "Unauthorized"
                // A 401 gets the fixed message "Unauthorized" rather than the message from the
                // exception.
                ApiResult.Failure(errCode = errCode, errMessage = errorMsg, data = e)
            } else {
                // Some other HTTP error occurred
                val errMsg = e.message()
                ApiResult.Failure(errCode = errCode, errMessage = errMsg, data = e)
            }
        } catch (e: Exception) {
            // Handle any other errors (network problems, etc.)
            if (e is HttpException) {
                val errMsg = e.message()
                ApiResult.Failure(errCode = e.code(), errMessage = errMsg, data = e)
            } else {
                val errMsg = ErrorMessages.describe(e, StringUtils.prefix(e, ": "))
                // Uses the same fixed code as fetchWatchHistory, so both methods report non-HTTP
                // failures the same way.
                ApiResult.Failure(errCode = 199929991, errMessage = errMsg, data = e)
            }
        }
    }
}
