package app.intents

import kotlin.coroutines.Continuation

/** The app's own dialogs, sent over the shared UI event flow as [ViewIntent]s. */
object AppDialog {
    /**
     * A newer version is out: [confirmed] opens the store, [dismissed] postpones; a [forced]
     * update cannot be postponed.
     */
    @Suppress("UNCHECKED_CAST")
    fun NewAppUpdate(
        newVersion: String,
        forced: Boolean,
        confirmed: () -> Unit,
        dismissed: suspend () -> Unit,
    ): ViewIntent.NewAppUpdate =
        ViewIntent.NewAppUpdate(newVersion, forced, confirmed, dismissed as (Continuation<Unit>) -> Any?)
}
