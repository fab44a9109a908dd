package event

import app.category.Category
import app.intents.ViewIntent
import app.model.AudioAlbumItem
import app.model.Channel
import app.model.VideoItem

/**
 * The names MainActivity gives the shared UI events. Each one is an [app.intents.ViewIntent], the one
 * event type of the shared flow; the activity's lifecycle events and the audio page have no
 * ViewIntent of their own, so they are declared here.
 */
object SharedUiEvent {
    object ActivityCreated : ViewIntent(null, 1)
    object ActivityPaused : ViewIntent(null, 1)
    object ActivityStarted : ViewIntent(null, 1)
    object ActivityStopped : ViewIntent(null, 1)
    object OpenAudioPage : ViewIntent(null, 1)
    /** A track was picked in the audio player's track list. */
    object TrackSelected : ViewIntent(null, 1)

    fun ActivityResumed(isFirstTime: Boolean) = ViewIntent.OnActivityResume(isFirstTime)

    fun DeepLinkReadyCheck(url: String, onReady: () -> Unit) = ViewIntent.CheckReadyToHandleIntentUrl(url, onReady)

    fun OpenVideo(video: VideoItem, setTimestamp: Float, intendedPath: String?) =
        ViewIntent.OpenVideo(video, setTimestamp, null, intendedPath, 0)

    fun OpenChannel(channel: Channel) = ViewIntent.OpenChannel(channel)

    fun OpenCategory(category: Category) = ViewIntent.OpenCategory(category)

    fun OpenAlbum(album: AudioAlbumItem, trackId: String?) = ViewIntent.OpenAudioAlbum(album, trackId)

    fun OpenPlaylist(playlistId: String) = ViewIntent.OpenPlayList(playlistId)
}
