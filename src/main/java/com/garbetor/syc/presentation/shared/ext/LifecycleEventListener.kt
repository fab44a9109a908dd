package com.garbetor.syc.presentation.shared.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Passes each lifecycle event of the current LifecycleOwner (the screen's activity or back-stack
 * entry) to lifeCycleOwnerEvent while this is composed; on entering, the events up to the owner's
 * current state are replayed (ON_CREATE, ON_START, ON_RESUME for a resumed screen).
 */
@Composable
fun LifecycleEventListener(lifeCycleOwnerEvent: (Lifecycle.Event) -> Unit) {
    val currentOnEvent by rememberUpdatedState(lifeCycleOwnerEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event -> currentOnEvent(event) }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
