package app.playlist

import app.model.VideoItem

/**
 * PlaylistDto is Java; this gives its Kotlin callers the data-class copy they call with named
 * arguments. The thumbnail, creation time, visibility and sort order always come from this one.
 */
fun PlaylistDto.copy(
    playlistId: String = getPlaylistId(),
    playlistName: String = getPlaylistName(),
    videoIds: List<String> = getVideoIds(),
    lastUpdated: Long = getLastUpdated(),
    videos: List<VideoItem>? = getVideos(),
    isNewlyCreated: Boolean? = isNewlyCreated(),
): PlaylistDto =
    // Mask bits 8, 16, 64 and 128 take thumbnail, timeCreated, visibility and sortBy from this one.
    PlaylistDto.copy(this, playlistId, playlistName, videoIds, null, 0L, lastUpdated, null, null, videos, isNewlyCreated, 8 or 16 or 64 or 128)
