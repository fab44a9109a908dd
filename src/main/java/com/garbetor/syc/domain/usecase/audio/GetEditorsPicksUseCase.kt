/*
 * Fetches the editor's picks list on the IO dispatcher with the stored jwt token and current
 * language tag. On success the whole response, not only its data, is wrapped in Success, with the
 * data's startKey passed as the second argument. Failed results carry the server's code and
 * message. HTTP exceptions keep their status code. Other exceptions get a fixed code and a message
 * built by ErrorMessages.describe. Cancellation is rethrown.
 */
package com.garbetor.syc.domain.usecase.audio

import api.result.ApiResult
import app.audio.AudioApi
import app.audio.GetEditorsPicksResponse
import errors.ErrorMessages
import app.format.AppLogger
import util.StringUtils
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case to fetch editor's picks items.
 */
class GetEditorsPicksUseCase(
    private val api: AudioApi,
    private val dataStore: AppDataStoreManager
) {

    suspend operator fun invoke(): ApiResult<GetEditorsPicksResponse> = withContext(Dispatchers.IO) {
        try {
            val lang = dataStore.getLanguage().tag
            val token = dataStore.readValue("jwt_token").orEmpty()

            // The third argument is always null here, so every call sends the same request for a
            // given token and language.
            val response = api.getEditorPicks(
                token,
                lang,
                null
            )

            // Null data does not cause a failure here: the result is Success with the response and
            // a null startKey.
            if (response.result.isSuccess) {
                ApiResult.Success(
                    response,
                    response.data?.startKey
                )
            } else {
                ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            }
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not swallowed as a Failure.
            if (e is CancellationException) throw e
            AppLogger.logError(TAG, "GetEditorsPicksUseCase", e)
            // The HTTP status code becomes errCode, for example 404 for a not-found response.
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

    private companion object {
        private const val TAG = "GetEditorsPicksUC"
    }
}
