/*
 * Loads clips related to the current clip into the view model's UI state, either as a fresh list
 * or added to the clips already loaded, and keeps the loading and error flags in step with the
 * request.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.domain.usecase.video.fetchRelated
import api.result.ApiResult

internal suspend fun VideoPostDetailViewModel.getRelatedClips(channelId: String?, onComplete: (() -> Unit)?) {
    // A null channelId marks a first load and sets the main loading flag, while a non-null one
    // marks loading more, so only one of the two flags is raised.
    uiState.value = uiState.value.copy(
        isLoadingClips = channelId == null,
        isLoadingMoreClips = channelId != null,
        hasErrorLoadingClips = false,
    )
    val videoId = uiState.value.clip?.id ?: ""
    when (val result = fetchRelatedVideosUseCase.fetchRelated(videoId = videoId, filter = channelId)) {
        is ApiResult.Success -> {
            // A non-null channelId appends to the clips already loaded
            val existing = if (channelId == null) emptyList() else (uiState.value.relatedClips ?: emptyList())
            val clips = existing + result.data
            // The total record count is stored as text from additionalData, or as null when none
            // comes back.
            uiState.value = uiState.value.copy(
                relatedClips = clips,
                clipsTotalRecords = result.additionalData?.toString(),
                isLoadingClips = false,
                isLoadingMoreClips = false,
                hasErrorLoadingClips = false,
            )
            // onComplete runs after both success and failure, but not on a Loading result.
            onComplete?.invoke()
        }
        is ApiResult.Failure -> {
            uiState.value = uiState.value.copy(
                isLoadingClips = false,
                isLoadingMoreClips = false,
                hasErrorLoadingClips = true,
            )
            onComplete?.invoke()
        }
        is ApiResult.Loading -> Unit
    }
}
