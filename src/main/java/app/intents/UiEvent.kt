package app.intents

/** The element type of the app-wide UI event flow, as the view models name it. */
typealias UiEvent = Sourced
