package com.garbetor.syc.domain.usecase.video

import app.model.VideoItem

/** A video known only by its id; every other field takes the VideoItem default. */
fun VideoItem(id: String): VideoItem = VideoItem(
    id, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0.0f,
    null, null, null, null, null, null, null, null, null, null, null, 33554430,
)
