/*
 * Checks the shared counter every 100 ms and logs progress until it reaches the expected count. It
 * then emits a back intent on the view model's UI event flow.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger
import app.intents.ViewIntent
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger

/** Polls until every add/remove request has finished, then navigates back. */
internal suspend fun waitForSavesAndGoBack(
  completedCount: AtomicInteger,
  expected: Int,
  viewModel: VideoPostDetailViewModel
) {
  // With expected 0 the loop is skipped and back is emitted at once.
  while (completedCount.get() < expected) {
    AppLogger.logDebug(
        "VideoPostDetailVM",
        "saveToPlaylists(): ---- Waiting... ${completedCount.get()}/$expected"
    )
    delay(100L)
  }
  AppLogger.logDebug("VideoPostDetailVM", "saveToPlaylists(): DONE.")

  viewModel.uiEventSharedFlow.emit(ViewIntent.Back.INSTANCE)
}
