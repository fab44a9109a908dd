package events

import app.intents.ViewIntent
import app.model.VideoItem

/**
 * The shared UI events that MainScreenView handles and that have no [ViewIntent] of their own; each
 * is a [ViewIntent], the one type of the shared event flow. The others it handles are ViewIntent's
 * own (OpenVideo, OpenPlayList, OpenCategory, OpenAudioAlbum, PlayAudioAlbum) and
 * event.SharedUiEvent.OpenAudioPage.
 */
object CommonUiEvent {
    /** Runs [action] on the main screen. */
    class RunAction(val action: () -> Unit) : ViewIntent(null, 1)

    /** Opens the video's detail route in the current tab. */
    class OpenVideoDetail(val video: VideoItem) : ViewIntent(null, 1)

    /** Shows the developer options dialog. */
    object ShowDevOptions : ViewIntent(null, 1)

    /** Opens the membership screen in the current tab. */
    object OpenSubscribe : ViewIntent(null, 1)
}
