/*
 * Suspending action that delegates to the controller's gotoTop, so it must be called from a
 * coroutine.
 */
package com.garbetor.syc.presentation.shared.playlist

internal class PlayListDetailScrollToTop(
    private val controller: PlayListDetailController,
) {
    suspend operator fun invoke() {
        controller.gotoTop()
    }
}
