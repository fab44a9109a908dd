package com.garbetor.syc.presentation.audio.audio_player

import app.model.AudioAlbumItem
import app.model.AudioTrackItem

/*
 * The names the audio player gives the album and track fields when it shows them and hands them to
 * the media session: a track's title is its name and its duration is in seconds; an album's title
 * is its name, its description its desc, its cover the thumbnail's URL.
 */
internal val AudioTrackItem.title: String?
    get() = name

internal val AudioTrackItem.duration: Float
    get() = durationInSecs

internal val AudioAlbumItem.title: String?
    get() = name

internal val AudioAlbumItem.description: String?
    get() = desc

internal val AudioAlbumItem.coverUrl: String?
    get() = thumbnailUrl
