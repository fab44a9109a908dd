package com.garbetor.syc.presentation.new_home

import api.result.ApiResult
import app.model.VideoItem
import app.videos.SortInfo
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase

/** The sort a video list asks for is the option's id ("date", "view", "like", "comment"). */
internal val SortInfo.value: String get() = id

/** The paging key of a page of videos, which the use case hands back beside the list. */
internal val ApiResult.Success<*>.nextPageToken: Any? get() = additionalData

/**
 * The recommended page's call: the recommended list is the featured videos of every category; any
 * other category name is fetched as it is. refresh, run and safe have no counterpart in the request.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend operator fun VideoGetVideosByCategoryUseCase.invoke(
    category: String,
    refresh: Boolean,
    maxResults: Int,
    pageToken: String? = null,
    run: Boolean,
    safe: Boolean = false,
): ApiResult<List<VideoItem>> {
    val recommended = category == "recommended"
    return invoke(
        categoryId = if (recommended) "all" else category,
        isFullVideos = recommended,
        itemsPerPage = maxResults,
        startKey = pageToken,
    )
}

/**
 * The all-videos page's call: searchTerm is the category ("all" for every one), sorted by the chosen
 * option in sortOrder. The playlist and popularity switches have no counterpart in the request.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend operator fun VideoGetVideosByCategoryUseCase.invoke(
    searchTerm: String,
    playlistDecadesChecker: Boolean,
    maxResults: Int,
    pageToken: String? = null,
    popular: Boolean,
    recommended: Boolean,
    currentSortOption: String,
    sortOrder: String,
    separatePlaylists: Boolean,
): ApiResult<List<VideoItem>> = invoke(
    categoryId = searchTerm,
    isFullVideos = recommended,
    itemsPerPage = maxResults,
    startKey = pageToken,
    orderBy = currentSortOption,
    sortOrder = sortOrder,
)
