// A small replacement of orbit-mvi's 4.x API, written from the app's callers, because Maven Central
// doesn't serve that API (orbit 11/12 have no syntax.simple and no viewmodel.container in that form).
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/** Holds a screen's state and its one-off side effects, and runs the intents that change them. */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    /** The current state; every reduce publishes a new value here. */
    val stateFlow: StateFlow<STATE>

    /** Side effects, each delivered once to one collector, in the order they were posted. */
    val sideEffectFlow: Flow<SIDE_EFFECT>

    /** Launches an intent in the container's scope. */
    fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job

    /**
     * [sideEffectBufferSize] is the capacity of the side-effect channel (0: postSideEffect waits
     * for a collector); intents run on [intentDispatcher]; [exceptionHandler], when set, receives
     * what an intent throws.
     */
    data class Settings(
        val sideEffectBufferSize: Int = Channel.BUFFERED,
        val intentDispatcher: CoroutineDispatcher = Dispatchers.Default,
        val exceptionHandler: CoroutineExceptionHandler? = null,
    )
}
