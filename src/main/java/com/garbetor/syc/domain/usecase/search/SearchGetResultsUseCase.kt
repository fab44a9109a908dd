/*
 * Runs a search through the repository and turns its answer into a Resource of SearchResults, with
 * video timestamps attached to the result list. invoke does the conversion. getResults wraps it
 * for callers that expect an ApiResult: it passes start_at as the page, never asks for a refresh,
 * and maps Success, Error and Loading one to one. A non-Exception throwable becomes a null
 * exception there.
 */
package com.garbetor.syc.domain.usecase.search

import com.garbetor.syc.data.repositories.SearchRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import kotlinx.coroutines.coroutineScope
import api.result.ApiResult
import resource.Resource
import search.SearchResults

class SearchGetResultsUseCase(
    private val repository: SearchRepository,
    private val videoTimestampAttachToListUseCase: VideoTimestampAttachToListUseCase
) {
    /**
     * page is handed to the repository before limit. A repository error is rebuilt with the same
     * code, message and exception, and Loading passes through.
     */
    suspend operator fun invoke(
        query: String,
        limit: Int,
        page: Int,
        isRefresh: Boolean
    ): Resource<SearchResults> {
        return coroutineScope {
            // The repository takes page and limit in the opposite order
            when (val r = repository.getResults(query, page, limit, isRefresh)) {
                is Resource.Success -> {
                    val api = r.data
                    // A Success from the repository can still hold a failed API status. That case
                    // becomes an Error with the status code and message, and no data is read.
                    if (!api.status.isSuccess) {
                        Resource.Error(code = api.status.code, message = api.status.message)
                    } else {
                        // Only the list is rewritten with timestamps; total is copied unchanged.
                        val results = api.data.results
                        Resource.Success(
                            SearchResults(
                                total = results.total,
                                list = videoTimestampAttachToListUseCase.attach(results.list)
                            )
                        )
                    }
                }
                is Resource.Loading -> r
                is Resource.Error -> Resource.Error(r.code, r.message, r.exception)
            }
        }
    }

    /**
     * One page of results from offset start_at, as the search screen reads it: the page's videos
     * and the total found. onProgress is not reported to.
     */
    suspend fun getResults(
        query: String,
        start_at: Int,
        limit: Int,
        @Suppress("UNUSED_PARAMETER") onProgress: ((Float) -> Unit)?
    ): ApiResult<SearchResults> =
        when (val r = invoke(query, limit, start_at, false)) {
            is Resource.Success -> ApiResult.Success(r.data)
            is Resource.Error -> ApiResult.Failure(errCode = r.code, errMessage = r.message, exception = r.exception as? Exception)
            is Resource.Loading -> ApiResult.Loading
        }
}
