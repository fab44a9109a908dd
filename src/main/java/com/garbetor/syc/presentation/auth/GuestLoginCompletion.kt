/*
 * Wraps a callback so that invoking this object with a scope runs it.
 */
package com.garbetor.syc.presentation.auth

import kotlinx.coroutines.CoroutineScope

class GuestLoginCompletion(private val onComplete: () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) = onComplete()
}
