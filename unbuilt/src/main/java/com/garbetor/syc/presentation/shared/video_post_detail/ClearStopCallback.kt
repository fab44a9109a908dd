package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import i1.f0_2

object ClearStopCallback : (f0_2<VideoPlayerService?>) -> Unit {

    override operator fun invoke(state: f0_2<VideoPlayerService?>) {
        // No-op while no service is held.
        state.value?.stopCallback = null
    }
}
