package app.state

import app.model.AudioAlbumItem
import app.model.AudioTrackItem
import app.model.Subscription

/**
 * The editors' picks of the audio tab: the picked tracks, the featured album that comes with them,
 * and the listener's subscription as last checked for the premium gate.
 */
data class EditorsPicksState(
    val tracks: List<AudioTrackItem> = emptyList(),
    val album: AudioAlbumItem? = null,
    val subscription: Subscription? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
) {
    val featuredAlbum: AudioAlbumItem? get() = album
}
