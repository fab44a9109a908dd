package appupdate

/** What the app-update handler is handed: any event of the shared UI event flow (it acts on ViewIntent.NewAppUpdate only). */
typealias AppUpdateEvent = app.intents.Sourced
