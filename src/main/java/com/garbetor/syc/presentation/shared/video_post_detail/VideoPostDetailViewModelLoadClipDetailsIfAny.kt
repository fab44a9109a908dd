/*
 * Reloads the current clip's details and, on success, writes the result into both the UI state and
 * the player controller's state, so the two hold the same clip.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import api.result.ApiResult
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.copy

internal suspend fun VideoPostDetailViewModel.loadClipDetailsIfAny() {
    val clipId = uiState.value.clip?.id ?: ""
    when (val result = fetchVideoDetailsUseCase(id = clipId)) {
        is ApiResult.Success -> {
            uiState.value = uiState.value.copy(clip = result.data)
            playerController.state.value = playerController.state.value.copy(clip = result.data)
        }
        is ApiResult.Failure -> Unit
        is ApiResult.Loading -> Unit
    }
}
