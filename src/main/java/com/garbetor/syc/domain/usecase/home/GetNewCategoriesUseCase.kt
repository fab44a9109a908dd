/*
 * Fetches new subcategories for the user's stored language on the IO dispatcher and wraps the
 * outcome in an ApiResult. It first reads the stored token and language tag, then passes both to
 * the channel API. A success result yields the subcategories of the first returned entry. Any
 * other result, or any thrown exception, becomes a Failure that carries a code and a message.
 */
package com.garbetor.syc.domain.usecase.home

import remote.ChannelApi
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.AppLogger
import app.category.Category
import app.request.NewCategoriesRequest
import api.result.ApiResult
import retrofit2.HttpException
import util.StringUtils

class GetNewCategoriesUseCase(
    private val api: ChannelApi,
    private val dataStore: AppDataStoreManager
) {

    suspend fun fetchNewCategories(): ApiResult<List<Category>> =
        withContext(Dispatchers.IO) {
            try {
                val jwt = dataStore.readValue(
                    "jwt_token"
                )

                val language = dataStore.getLanguage().tag

                val response = api.getNewCategories(jwt, NewCategoriesRequest(language))
                if (response.result.isSuccess()) {
                    // Only the first entry's subcategories are used. Null data, an empty list or
                    // null subcategories all give an empty Success rather than a Failure.
                    val subcategories = response.data?.firstOrNull()?.subcategories ?: emptyList()
                    return@withContext ApiResult.Success(subcategories)
                } else {
                    AppLogger.logWarning("GetNewCatsUC",
                        "GetNewCategoriesUseCase. Failed: " + response.result)
                    val result = response.result
                    // No message resource is attached here, so the server's own code and message
                    // are passed through as they are.
                    return@withContext ApiResult.Failure(
                        errCode = result.resultCode,
                        errMessage = result.message,
                        errMsgResId = null
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError("GetNewCatsUC",
                    "GetNewCategoriesUseCase", e)

                // Non-HTTP failures are reported with a fixed fallback code
                val resultCode = when (e) {
                    is HttpException -> e.code()
                    else -> 199929991
                }
                // HTTP errors use the exception's status message. Other exceptions get a
                // description from ErrorMessages, prefixed by StringUtils.
                val resultMessage = when (e){
                    is HttpException -> e.message()
                    else -> ErrorMessages.describe(e = e,
                        prefix = StringUtils.prefix(e,": "))
                }
                return@withContext ApiResult.Failure(
                    errCode = resultCode,
                    errMessage = resultMessage,
                    exception = e
                )
            }
        }


}
