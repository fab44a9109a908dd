/*
 * Exposes a Lifecycle's latest event as Compose State by registering an EventStateObserver for as
 * long as the call stays composed.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun Lifecycle.observeAsSate(): State<Lifecycle.Event> {
    // Holds ON_ANY until the observer delivers its first event, and remember keeps this same state
    // object across recompositions.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        val observer: LifecycleEventObserver = EventStateObserver(state)
        addObserver(observer)
        LifecycleDisposable(this@observeAsSate, observer)
    }
    return state
}
