package com.garbetor.syc.presentation.auth

import kotlin.coroutines.Continuation
import ph.AuthEvent

// Adapts a plain side-effect handler to the suspending collector signature.
internal class CollectSideEffectReference(private val receiver: (AuthEvent) -> Unit) :
    (AuthEvent, Continuation<Unit>) -> Any? {
    /**
     * Returning Unit instead of COROUTINE_SUSPENDED means the collector call finishes
     * synchronously after the handler runs.
     */
    override operator fun invoke(event: AuthEvent, continuation: Continuation<Unit>): Any? {
        receiver(event)
        return Unit
    }
}
