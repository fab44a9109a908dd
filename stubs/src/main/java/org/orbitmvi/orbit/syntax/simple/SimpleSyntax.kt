// A small replacement of orbit-mvi's 4.x API, written from the app's callers, because Maven Central
// doesn't serve that API (orbit 11/12 have no syntax.simple and no viewmodel.container in that form).
@file:Suppress("UNUSED_TYPEALIAS_PARAMETER")

package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.RealContainer

/** The receiver of an intent block: reads the state, reduces it and posts side effects. */
class SimpleSyntax<S : Any, SE : Any> internal constructor(
    internal val realContainer: RealContainer<S, SE>,
) {
    /** The container's state at the time of reading. */
    val state: S
        get() = realContainer.currentState
}

/** The receiver of a reducer: the state the reducer starts from. */
class SimpleContext<S : Any>(val state: S)

/** The reducer receiver as some callers name it, with the side-effect type alongside. */
typealias ReduceScope<S, SE> = SimpleContext<S>

/** Launches [transformer] as an intent in the host's container. */
fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    transformer: suspend SimpleSyntax<S, SE>.() -> Unit,
): Job = container.orbit(transformer)

/** Replaces the state with what [reducer] returns; reduces of concurrent intents run one at a time. */
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S) {
    realContainer.reduce { current -> SimpleContext(current).reducer() }
}

/** Sends [sideEffect] to the container's side-effect flow. */
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.postSideEffect(sideEffect: SE) {
    realContainer.postSideEffect(sideEffect)
}
