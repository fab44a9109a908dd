/*
 * Invokes the suspending block in the caller's coroutine and returns once the block finishes.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

internal suspend fun runInScope(block: suspend () -> Unit) {
    block()
}
