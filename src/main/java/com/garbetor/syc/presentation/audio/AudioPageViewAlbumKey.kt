/*
 * Builds a lazy item key from an album's hash code and id, for example "album-123-45".
 */
package com.garbetor.syc.presentation.audio

import app.model.AudioAlbumItem

internal object AudioPageViewAlbumKey: Function1<AudioAlbumItem, String> {

    override fun invoke(album: AudioAlbumItem): String = "album-" + album.hashCode() + "-" + album.getId()
}
