// A small replacement of orbit-mvi's 4.x API, written from the app's callers, because Maven Central
// doesn't serve that API (orbit 11/12 have no syntax.simple and no viewmodel.container in that form).
package org.orbitmvi.orbit

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * The container: state on a [MutableStateFlow], side effects on a [Channel] received as a flow,
 * intents launched in [parentScope] (a ViewModel's viewModelScope) on the settings' dispatcher.
 * Reduces are serialised by a mutex, so concurrent intents don't lose updates. [onCreate] runs once,
 * as the first intent, when the container is first used (state, side effects or an intent).
 */
class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    parentScope: CoroutineScope,
    settings: Container.Settings = Container.Settings(),
    private val onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
) : Container<STATE, SIDE_EFFECT> {
    private val scope: CoroutineScope = parentScope + settings.intentDispatcher +
        (settings.exceptionHandler ?: kotlin.coroutines.EmptyCoroutineContext)
    private val internalState = MutableStateFlow(initialState)
    private val publicState = internalState.asStateFlow()
    private val sideEffectChannel = Channel<SIDE_EFFECT>(settings.sideEffectBufferSize)
    private val sideEffects = sideEffectChannel.receiveAsFlow()
    private val reduceMutex = Mutex()
    private val created = AtomicBoolean(false)

    override val stateFlow: StateFlow<STATE>
        get() {
            runOnCreate()
            return publicState
        }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() {
            runOnCreate()
            return sideEffects
        }

    override fun orbit(orbitIntent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        runOnCreate()
        return launchIntent(orbitIntent)
    }

    internal val currentState: STATE
        get() = internalState.value

    internal suspend fun reduce(reducer: (STATE) -> STATE) {
        reduceMutex.withLock {
            internalState.value = reducer(internalState.value)
        }
    }

    internal suspend fun postSideEffect(sideEffect: SIDE_EFFECT) {
        sideEffectChannel.send(sideEffect)
    }

    private fun runOnCreate() {
        val block = onCreate ?: return
        if (created.compareAndSet(false, true)) launchIntent(block)
    }

    private fun launchIntent(block: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job =
        scope.launch { SimpleSyntax(this@RealContainer).block() }
}
