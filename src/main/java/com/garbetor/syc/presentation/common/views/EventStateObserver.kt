/*
 * Mirrors every lifecycle event an owner dispatches into a Compose MutableState, so composables
 * that read that state recompose on each event.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class EventStateObserver(private val state: MutableState<Lifecycle.Event>) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }

}
