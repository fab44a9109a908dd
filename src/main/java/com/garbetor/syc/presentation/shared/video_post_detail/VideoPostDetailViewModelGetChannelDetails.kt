/*
 * Fetches a channel's details and stores them in the view model's UI state on success, while
 * failure and loading results leave that state unchanged.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import api.result.ApiResult

internal suspend fun VideoPostDetailViewModel.getChannelDetails(channelId: String) {
    when (val result = channelQueryUseCase.fetchDetails(channelId = channelId, requestKey = "get-channel-details")) {
        is ApiResult.Success -> uiState.value = uiState.value.copy(channelDetails = result.data)
        is ApiResult.Failure -> Unit
        is ApiResult.Loading -> Unit
    }
}
