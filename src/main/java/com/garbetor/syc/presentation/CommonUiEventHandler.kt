package com.garbetor.syc.presentation

import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope

/**
 * The activity-level handler of the shared UI event flow: it shows the app-update dialog. (The
 * deep-link ready check is answered by MainScreenView, which handles the links' events.)
 */
internal fun CommonUiEventHandler(activity: MainActivity, scope: CoroutineScope): suspend (Sourced) -> Unit = { event ->
    when (event) {
        is ViewIntent.NewAppUpdate -> handleAppUpdate(activity, scope, event)
    }
}
