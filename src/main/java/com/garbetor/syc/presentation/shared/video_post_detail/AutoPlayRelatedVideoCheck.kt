/*
 * Function object that starts the view model's related-video autoplay in its viewModelScope, but
 * only when the current UI state has a non-empty related video list.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Delegate: launches VideoPostDetailViewModel.autoPlayRelatedVideoIfNeed() when there are related videos.
 */
private class AutoPlayRelatedVideoCheck(private val viewModel:VideoPostDetailViewModel) : () -> Unit {
    override operator fun invoke() {
        val relatedVideos = viewModel.uiState.value.relatedVideos
        if (!relatedVideos.isNullOrEmpty()) {
            viewModel.viewModelScope.launch { viewModel.autoPlayRelatedVideoIfNeed() }
        }
    }
}
