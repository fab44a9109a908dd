package events

/** App-wide events that MainActivity emits on its appEvents flow. */
sealed interface AppEvent {
    /** The app's language was changed and the start-up initialization ran again. */
    object LanguageChanged : AppEvent
}
