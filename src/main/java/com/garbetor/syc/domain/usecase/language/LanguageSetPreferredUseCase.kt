/*
 * Sends the chosen language to the language API as the user's preferred language, using the token
 * read from the data store. Success requires one exact result code. Any other code gives an empty
 * Failure. Exceptions become a Failure with an HTTP status or the fallback code, plus a message.
 */
package com.garbetor.syc.domain.usecase.language

import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import kotlinx.coroutines.coroutineScope
import language.LanguageSetPreferredRequest
import language.LanguageSetPreferredResponse
import languageapi.LanguageApi
import api.result.ApiResult
import retrofit2.HttpException
import util.StringUtils

class LanguageSetPreferredUseCase(
    private val api: LanguageApi,
    private val dataStore: AppDataStoreManager
) {
    suspend fun setPreferredLanguage(language: String): ApiResult<LanguageSetPreferredResponse> =
        coroutineScope {
            try {
                val jwt = dataStore.readNonNullValue(
                    "jwt_token"
                )

                val response = api.setPreferredLanguage(jwt, LanguageSetPreferredRequest(language))
                // Only result code 201000 counts as a successful update
                if (201000 == response.result.resultCode) {
                    return@coroutineScope ApiResult.Success(response)
                } else {
                    // This Failure carries no code, message or exception, so callers cannot tell
                    // which result code the server returned.
                    return@coroutineScope ApiResult.Failure()
                }
            } catch (e: Exception) {
                // Non-HTTP failures are reported with a fixed fallback code
                val resultCode = when (e) {
                    is HttpException -> e.code()
                    else -> 199929991
                }
                val resultMessage = when (e){
                    is HttpException -> e.message()
                    else -> ErrorMessages.describe(e = e,
                        prefix = StringUtils.prefix(e,": "))
                }
                return@coroutineScope ApiResult.Failure(
                    errCode = resultCode,
                    errMessage = resultMessage,
                    exception = e
                )
            }
        }
}
