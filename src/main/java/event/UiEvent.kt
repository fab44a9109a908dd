package event

import app.intents.Sourced

/** The element type of the app-wide UI event flow (LocalSharedUiEventsFlow): every shared UI event is Sourced. */
typealias UiEvent = Sourced
