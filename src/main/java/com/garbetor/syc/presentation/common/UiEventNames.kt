package com.garbetor.syc.presentation.common

import androidx.compose.runtime.Composable
import app.intents.Sourced

/** The app-wide UI event flow, under the names its readers use. */
val LocalCommonUiEvent get() = LocalSharedUiEventsFlow

val LocalUiEventFlow get() = LocalSharedUiEventsFlow

/** Collects the shared UI events while in composition; see [UiEventHandler]. */
@Composable
fun CommonUiEvent(
    prefix: String = "",
    onStart: (suspend () -> Unit)? = null,
    onEvent: suspend (Sourced) -> Unit,
) = UiEventHandler(prefix, onStart, onEvent)

@Composable
fun CollectUiEvents(prefix: String = "", onEvent: suspend (Sourced) -> Unit) =
    UiEventHandler(prefix, null, onEvent)
