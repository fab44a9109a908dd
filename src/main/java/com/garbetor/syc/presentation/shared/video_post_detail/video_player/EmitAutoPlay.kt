package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.intents.ViewIntent

/**
 * Emit the auto-play setting change to the shared flow.
 */
internal suspend fun VideoPlayerController.emitAutoPlay(isOn: Boolean) {
    // VideoStateCollector picks this up and updates the auto-play state.
    sharedUiFlow.emit(ViewIntent.OnAutoPlayRelatedVideosSettingChanged(isOn))
}
