/*
 * Fetches a track's metadata by id on the IO dispatcher, sending only the stored jwt token and the
 * track id. Unlike the album and editor's-picks fetches, no language tag is read or sent. Success
 * requires both a successful result flag and non-null data. Otherwise the server's code and
 * message become a Failure. Exceptions map to Failure, and cancellation is rethrown.
 */
package com.garbetor.syc.domain.usecase.audio

import api.result.ApiResult
import app.audio.AudioApi
import app.audio.GetTrackMetadataData
import errors.ErrorMessages
import app.format.AppLogger
import util.StringUtils
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case to fetch track metadata using the stored jwt token.
 */
class GetTrackMetadataUseCase(
    private val api: AudioApi,
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(
        trackId: String
    ): ApiResult<GetTrackMetadataData> = withContext(Dispatchers.IO) {
        try {
            // A missing token is sent as an empty string rather than stopping the call.
            val token = dataStore.readValue("jwt_token").orEmpty()
            val response = api.getTrackMetadata(
                token,
                trackId
            )
            val data = response.data
            // Data is captured in a local val so the null check smart-casts it for Success.
            if (response.result.isSuccess && data != null) {
                ApiResult.Success(data)
            } else {
                ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            }
        } catch (e: Exception) {
            // Cancellation must escape the catch-all, or a cancelled caller would receive a
            // Failure instead of stopping.
            if (e is CancellationException) throw e
            AppLogger.logError(TAG, "GetTrackMetadataUseCase", e)
            // HTTP errors keep their status code and message, and the exception is attached for
            // callers that need it.
            if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e
                )
            } else {
                // Generic error code for failures that are not HTTP errors
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e
                )
            }
        }
    }

    /**
     * TAG is used only as the log tag in this class's error logging.
     */
    private companion object {
        private const val TAG = "GetTrackMetaUC"
    }
}
