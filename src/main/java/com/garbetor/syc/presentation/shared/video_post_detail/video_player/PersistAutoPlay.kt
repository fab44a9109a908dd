package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import com.garbetor.syc.presentation.me.preferences.put
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Persist auto-play mode to preferences, then emit it on the main thread.
 */
suspend fun VideoPlayerController.persistAutoPlay(
    scope: CoroutineScope,
    autoPlay: Boolean
) {
    setPrefValueUseCase.put("autoplayRelatedVideos", autoPlay)
    // The preference is written first; the emit then runs on Main without this function waiting
    // for it.
    scope.launch(Dispatchers.Main) { emitAutoPlay(autoPlay) }
}
