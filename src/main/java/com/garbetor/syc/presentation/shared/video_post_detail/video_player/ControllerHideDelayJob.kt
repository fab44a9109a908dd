/*
 * Starts the injected timer with a fixed four-second duration each time it is invoked.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import com.garbetor.syc.presentation.common.utils.Timer

internal class ControllerHideDelayJob(
    private val timer: Timer,
) {
    suspend operator fun invoke() {
        timer.start(timeInMillis = 4_000L)
    }
}
