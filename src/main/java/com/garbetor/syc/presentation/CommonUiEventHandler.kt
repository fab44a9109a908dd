package com.garbetor.syc.presentation

import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope

/**
 * The activity-level handler of the shared UI event flow: it answers the deep-link ready check
 * (the UI is composed and collecting) and shows the app-update dialog.
 */
internal fun CommonUiEventHandler(activity: MainActivity, scope: CoroutineScope): suspend (Sourced) -> Unit = { event ->
    when (event) {
        is ViewIntent.CheckReadyToHandleIntentUrl -> event.onReady.invoke()
        is ViewIntent.NewAppUpdate -> handleAppUpdate(activity, scope, event)
    }
}
