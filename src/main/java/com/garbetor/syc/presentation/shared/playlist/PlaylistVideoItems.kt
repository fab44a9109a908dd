package com.garbetor.syc.presentation.shared.playlist

import app.model.VideoItem

/** The copy the playlist controller calls on a video (a Java class): only the time it was added changes. */
internal fun VideoItem.copy(timeAddedToPlaylist: Long?): VideoItem =
    // Every mask bit but 16777216 (timeAddedToPlaylist) keeps this item's value.
    VideoItem.copy(
        this, null, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0f,
        null, null, null, null, null, null, null, null, null, null, timeAddedToPlaylist,
        0x1FFFFFF and 16777216.inv()
    )

/** A video as the playlist logs name it: id, title and the time it was added. */
internal fun VideoItem.toLogString(): String = "$id($title, added=$timeAddedToPlaylist)"
