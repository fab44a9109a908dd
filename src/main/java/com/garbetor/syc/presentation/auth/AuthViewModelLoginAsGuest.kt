package com.garbetor.syc.presentation.auth

/**
 * Invokes [onComplete] for a guest login.
 */
internal suspend fun runGuestCallback(onComplete: () -> Unit) {
    // Nothing here suspends. The callback runs directly on the caller's coroutine.
    onComplete()
}
