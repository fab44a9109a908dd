/*
 * Fetches one album's details from AudioApi on the IO dispatcher and turns the outcome into an
 * ApiResult. The stored jwt token and the current language tag are read from the data store and
 * sent with the album id. A response counts as Success only when its result reports success and it
 * carries data. Thrown exceptions become Failure values, except cancellation, which is rethrown.
 */
package com.garbetor.syc.domain.usecase.audio

import app.audio.AudioApi
import errors.ErrorMessages
import app.format.AppLogger
import app.model.AudioAlbumItem
import util.StringUtils
import api.result.ApiResult
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for getting album details.
 */
class GetAlbumDetailUseCase(
    private val api: AudioApi,
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(
        albumId: String
    ): ApiResult<AudioAlbumItem> = withContext(Dispatchers.IO) {
        try {
            // A missing token becomes an empty string, so the request is still sent instead of
            // failing here.
            val token = dataStore.readValue("jwt_token").orEmpty()
            val lang = dataStore.getLanguage().tag

            val response = api.getAlbumDetail(token, albumId, lang)
            val data = response.data
            // A success flag with null data still yields Failure, carrying the server's result
            // code and message.
            if (response.result.isSuccess && data != null) {
                ApiResult.Success(data)
            } else {
                ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            }
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // ordinary failure.
            if (e is CancellationException) throw e
            AppLogger.logError(TAG, "GetAlbumDetailUseCase", e)
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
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

    private companion object {
        private const val TAG = "GetAlbumDetailUC"
    }
}
