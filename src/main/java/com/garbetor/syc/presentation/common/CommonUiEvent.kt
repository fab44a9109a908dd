/*
 * Gives composables one shared event stream through a composition local, and lets each handler
 * collect that stream while it stays in composition.
 */
package com.garbetor.syc.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import app.intents.Sourced
import kotlinx.coroutines.flow.MutableSharedFlow
import app.format.AppLogger

val LocalSharedUiEventsFlow = compositionLocalOf<MutableSharedFlow<Sourced>> {
    // Reading this local with no provider above it throws, so the flow must be provided above
    // every UiEventHandler.
    error("Not provided")
}
@Composable
fun UiEventHandler(
    prefix: String = "",
    onStart: (suspend () -> Unit)? = null,
    onEvent: suspend (Sourced) -> Unit
){

    val sharedEvents = LocalSharedUiEventsFlow.current

    AppLogger.logVerbose("Recomposition", "UiEventHandler.$prefix - ${sharedEvents.hashCode()}")

    // Keyed on the flow, so onStart runs and collection restarts only when a different flow
    // instance is provided. Collection is cancelled when the handler leaves composition.
    LaunchedEffect(sharedEvents){
        AppLogger.logVerbose("Recomposition", "UiEventHandler.$prefix.START_COLLECT")
        onStart?.invoke()
        sharedEvents.collect { event -> onEvent(event) }
    }
}
