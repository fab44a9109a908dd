/*
 * Loads videos related to the current video, replacing the list on a first load or appending to it
 * when channelId is given, and tracks the loading and error flags in the UI state. On success it
 * also resets the scroll offset.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.domain.usecase.video.fetchRelated
import api.result.ApiResult

internal suspend fun VideoPostDetailViewModel.getRelatedVideos(channelId: String?, onComplete: (() -> Unit)?) {
    uiState.value = uiState.value.copy(
        isLoadingVideos = channelId == null,
        isPlayListLoading = channelId != null,
        hasErrorLoadingVideos = false,
    )
    // Prefers the original video id of an attached clip and falls back to the video item's own id.
    val videoId = uiState.value.videoItem.clip?.getOriginalVideoId() ?: uiState.value.videoItem.id
    when (val result = fetchRelatedVideosUseCase.fetchRelated(videoId = videoId, filter = channelId)) {
        is ApiResult.Success -> {
            // A non-null channelId appends to the videos already loaded
            val existing = if (channelId != null) uiState.value.relatedVideos else emptyList()
            val videos = existing + result.data
            uiState.value = uiState.value.copy(
                relatedVideos = videos,
                totalRecords = result.additionalData?.toString(),
                isLoadingVideos = false,
                isPlayListLoading = false,
                hasErrorLoadingVideos = false,
            )
            // Resets the scroll offset once the list has content, so an offset of 120F becomes 0F
            // after videos arrive, while an empty list keeps the old offset.
            if (contentOffset.value != 0F && uiState.value.relatedVideos.isNotEmpty()) {
                contentOffset.value = 0F
            }
            onComplete?.invoke()
        }
        is ApiResult.Failure -> {
            uiState.value = uiState.value.copy(
                isLoadingVideos = false,
                isPlayListLoading = false,
                hasErrorLoadingVideos = true,
            )
            // The callback runs here as well, so callers hear back on every outcome except
            // Loading.
            onComplete?.invoke()
        }
        is ApiResult.Loading -> Unit
    }
}
