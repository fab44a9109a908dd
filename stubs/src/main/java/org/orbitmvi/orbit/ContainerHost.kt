// A small replacement of orbit-mvi's 4.x API, written from the app's callers, because Maven Central
// doesn't serve that API (orbit 11/12 have no syntax.simple and no viewmodel.container in that form).
package org.orbitmvi.orbit

/** Anything that owns a [Container], usually a ViewModel; `intent { }` runs on it. */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
