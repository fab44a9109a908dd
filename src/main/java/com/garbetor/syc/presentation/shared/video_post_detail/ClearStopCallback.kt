/*
 * Detaches the stop callback from the player held in a Compose state; a null player leaves nothing
 * to clear.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import androidx.compose.runtime.MutableState

object ClearStopCallback : (MutableState<VideoPlayerService?>) -> Unit {

    override operator fun invoke(state: MutableState<VideoPlayerService?>) {
        state.value?.stopCallback = null
    }
}
