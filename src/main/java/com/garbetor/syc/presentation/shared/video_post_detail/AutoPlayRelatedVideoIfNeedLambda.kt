/*
 * Starts related-video autoplay in viewModelScope, but only when the current UI state has at least
 * one related video; otherwise it does nothing.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AutoPlayRelatedVideoIfNeedLambda(private val viewModel: VideoPostDetailViewModel) :
    () -> Unit {
    override fun invoke(): Unit {
        if (viewModel.uiState.value.relatedVideos.isNotEmpty()) {
            //有相关视频时才自动播放
            viewModel.viewModelScope.launch {
                viewModel.autoPlayRelatedVideoIfNeed()
            }
        }
        return Unit
    }
}
