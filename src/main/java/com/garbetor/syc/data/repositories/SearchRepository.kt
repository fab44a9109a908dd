/*
 * Builds a search request from the caller's parameters and a language value read from the data
 * store, then sends it through ChannelApi without a token. Any response that comes back without
 * throwing is returned as a Success. Every exception becomes a Failure: an HttpException keeps its
 * status code and message, and any other exception gets a fixed code and the exception text.
 */
package com.garbetor.syc.data.repositories

import api.result.ApiResult
import app.format.AppLogger
import app.search3.GetSearchResultsResponse
import remote.ChannelApi
import com.garbetor.syc.data.datastore.AppDataStoreManager
import data.holder.RepositoryProvider
import data.holder.SourceHolder
import retrofit2.HttpException
import pg.GetSearchResultsRequest

class SearchRepository(
    private val searchApi: ChannelApi,
    private val dataStoreManager: AppDataStoreManager,
    sourceHolder: SourceHolder,
    repositoryProvider: RepositoryProvider
){

    /**
     * Performs a search and wraps the response in an ApiResult.
     * This is a suspending function, making it safe to call from a coroutine scope.
     */
    suspend fun fetchSearchResults(
        searchText: String,
        pageSize:Int,
        pageOffset: Int,
        includeShowStory:Boolean,
        includeProduct:Boolean,
        categoryPreference: String) : ApiResult<GetSearchResultsResponse> {
        return try {
            val language: String = dataStoreManager.readNonNullValue("en-US")
            // The arguments are positional, and pageOffset is passed before pageSize, which is the
            // reverse of the method's parameter order.
            val request = GetSearchResultsRequest(
                language,
                searchText,
                pageOffset,
                pageSize,
                includeShowStory,
                includeProduct,
                categoryPreference
            )
            val response = searchApi.fetchSearchResults(request)
            // The log line is written after the call returns, so only requests that did not throw
            // are logged.
            AppLogger.logInfo("SearchRepository", "fetchSearchResults() $request" )
            return ApiResult.Success(response)
        } catch (e: Exception){
            // A single catch handles both kinds of exception, and this type check picks how the
            // failure is built.
            if(e is HttpException)
            {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            }else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "$e: ${e.message}",
                    exception = e
                )
            }

        }
    }

}
