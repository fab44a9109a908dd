package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs each given suspend block in its own coroutine on [scope].
private class LaunchBlockRunner(
    private val scope: CoroutineScope,
) : (suspend () -> Unit) -> Unit {
    /**
     * Returns at once; the block runs later in its own coroutine.
     */
    override fun invoke(block: suspend () -> Unit) {
        scope.launch {
            block()
        }
    }
}
