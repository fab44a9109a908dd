package com.garbetor.syc.presentation.new_home

import api.result.ApiResult

/**
 * Appends the next page using the stored token and current sort. This sets isLoadingMore while
 * a page is pending and clears it when the request completes.
 */
suspend fun AllVideosViewController.loadMore() {
    if (viewState.isLoadingMore) return
    
    val currentSortOption = viewState.currentSort.value
    val currentNextToken = viewState.nextPageToken ?: return
    state.value = viewState.copy(isLoadingMore = true)
    
    val result = useCase(
        searchTerm = "all",
        playlistDecadesChecker = false,
        maxResults = 30,
        pageToken = currentNextToken,
        popular = false,
        recommended = false,
        currentSortOption = currentSortOption,
        sortOrder = "desc",
        separatePlaylists = true
    )
    
    if (result is ApiResult.Success) {
        val currentVideos = viewState.videos
        // The new page goes after the existing videos, and duplicates are kept.
        val newList = currentVideos + result.data
        val updatedState = viewState.copy(
            videos = newList,
            nextPageToken = result.additionalData?.toString(),
            isLoadingMore = false
        )
        if (state.value !== updatedState) state.value = updatedState
    } else {
        val noLoadingState = viewState.copy(isLoadingMore = false)
        if (state.value !== noLoadingState) state.value = noLoadingState
    }
}
