package com.garbetor.syc.presentation.shared.video_post_detail

import api.result.ApiResult

internal suspend fun VideoPostDetailViewModel.loadClipDetailsIfAny() {
    val clipId = uiState.value.clip?.id ?: ""
    when (val result = fetchVideoDetailsUseCase(videoId = clipId)) {
        is ApiResult.Success -> {
            // The screen state and the player state both get the same clip details, so they stay
            // in step. On error neither changes.
            uiState.value = uiState.value.copy(clip = result.data)
            playerController.playerUiState.value = playerController.playerUiState.value.copy(clipDetails = result.data)
        }
        is ApiResult.Error -> Unit
    }
}
