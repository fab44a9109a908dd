/*
 * Receives Sourced values and copies the isOn flag of each auto-play setting change into the
 * controller's state.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies auto-play setting changes from the collected flow to the player state.
 */
class VideoStateCollector(
    private val controller: VideoPlayerController
) : FlowCollector<Sourced> {
    override suspend fun emit(value: Sourced) {
        // Any other Sourced value is ignored and leaves state unchanged.
        when (value) {
            is ViewIntent.OnAutoPlayRelatedVideosSettingChanged -> {
                controller.state.value =
                    controller.state.value.copy(isAutoPlayEnabled = value.isOn)
            }
            else -> {}
        }
    }
}
