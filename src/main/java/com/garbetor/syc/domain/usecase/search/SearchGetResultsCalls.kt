package com.garbetor.syc.domain.usecase.search

import api.result.ApiResult
import app.channel.status.ResultDto
import app.model.VideoItem
import app.search3.GetSearchResultsResponse
import app.search3.SearchResultsData
import app.search3.SearchResultsDataDto
import com.garbetor.syc.data.repositories.SearchRepository
import com.garbetor.syc.domain.usecase.video_timestamps.livedata.VideoTimestampAttachToListUseCase
import resource.Resource

/**
 * The search call under the names the use case reads: page is the offset of the first video, the
 * search looks at the titles of videos (not id only, not all fields) of type "video". The
 * repository keeps no cache, so isRefresh changes nothing.
 */
internal suspend fun SearchRepository.getResults(
    query: String,
    page: Int,
    limit: Int,
    @Suppress("UNUSED_PARAMETER") isRefresh: Boolean,
): Resource<GetSearchResultsResponse> =
    when (val r = fetchSearchResults(query, limit, page, false, false, "video")) {
        is ApiResult.Success -> Resource.Success(r.data)
        is ApiResult.Failure -> Resource.Error(code = r.errCode, message = r.errorMessage, exception = r.exception)
        ApiResult.Loading -> Resource.Loading
    }

/** The response's result status. */
internal val GetSearchResultsResponse.status: ResultDto get() = result

/** The videos found (the first list's videos) with the total. */
internal val SearchResultsDataDto.results: SearchResultsData get() = toSearchResultsData()

internal suspend fun VideoTimestampAttachToListUseCase.attach(list: List<VideoItem>): List<VideoItem> = invoke(list)
