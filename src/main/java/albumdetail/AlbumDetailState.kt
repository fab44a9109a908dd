package albumdetail

import app.model.AudioAlbumItem
import app.model.AudioTrackItem
import app.model.Subscription

/** The album detail screen: the album, its tracks, the listener's subscription and whether they like the album. */
data class AlbumDetailState(
    val album: AudioAlbumItem,
    val isLoading: Boolean,
    val hasError: Boolean,
    val tracks: List<AudioTrackItem>,
    val subscription: Subscription?,
    val isLiked: Boolean,
)
