/*
 * Performs the all-albums request for a GetAllAudioAlbumsUseCase, using that use case's data store
 * for the language tag and jwt token and its api for the call with limit and sort. It switches no
 * dispatcher itself, so it runs wherever the caller runs it. Errors map the same way as in the
 * other audio fetches.
 */
package com.garbetor.syc.domain.usecase.audio

import api.result.ApiResult
import app.format.AppLogger
import app.model.AudioAlbumItem
import util.StringUtils
import errors.ErrorMessages
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchAllAudioAlbums(
    useCase: GetAllAudioAlbumsUseCase,
    limit: Int,
    sort: String
): ApiResult<List<AudioAlbumItem>> =
    try {
        val lang = useCase.dataStore.getLanguage().tag
        val token = useCase.dataStore.readValue("jwt_token").orEmpty()

        val resp = useCase.api.getAllAlbums(
            token,
            limit,
            lang,
            sort
        )

        val data = resp.data
        // Only the result flag is checked, unlike the album detail fetch: null data gives Success
        // with an empty list and a null startKey.
        if (resp.result.isSuccess) {
            ApiResult.Success(
                data?.list.orEmpty(),
                data?.startKey
            )
        } else {
            ApiResult.Failure(
                errCode = resp.result.resultCode,
                errMessage = resp.result.message
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine can stop.
        if (e is CancellationException) throw e
        AppLogger.logError("GetAlbumsUC", "GetAllAudioAlbumsUseCase", e)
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
