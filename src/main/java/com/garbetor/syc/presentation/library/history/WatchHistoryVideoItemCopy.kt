package com.garbetor.syc.presentation.library.history

import app.model.VideoItem
import app.model.VideoTimestamp

/** The copy the watch-history view model calls on a video (a Java class): only the timestamp changes. */
internal fun VideoItem.copy(timestamp: VideoTimestamp?): VideoItem =
    // Every mask bit but 262144 (timestamp) keeps this item's value.
    VideoItem.copy(
        this, null, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0f,
        null, null, null, null, timestamp, null, null, null, null, null, null,
        0x1FFFFFF and 262144.inv()
    )
