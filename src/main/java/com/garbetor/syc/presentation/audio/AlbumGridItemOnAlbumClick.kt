/*
 * Binds one album to a click callback, so a no-argument click passes that album on.
 */
package com.garbetor.syc.presentation.audio

import app.model.AudioAlbumItem

internal class AlbumGridItemOnAlbumClick(

    private val onAlbumClick: (AudioAlbumItem) -> Unit,
    private val album: AudioAlbumItem): Function0<Unit> {

    override fun invoke() {

        onAlbumClick(album)
    }

}
