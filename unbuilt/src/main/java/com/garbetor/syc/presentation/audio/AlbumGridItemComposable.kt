/*
 * Redraws AlbumGridItem on the composer it is given, using the captured album, selection flag and
 * click callback.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.runtime.Composer
import app.model.AudioAlbumItem

internal class AlbumGridItemComposable(

    private val album: AudioAlbumItem,
    private val selected: Boolean,
    private val onAlbumClick: (AudioAlbumItem) -> Unit,
    private val changed: Int): Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {

        // The incoming p2 is ignored, and the lowest bit is always set on the stored changed
        // flags.
        AlbumGridItem(album, selected, onAlbumClick, p1, changed or 1)
    }

}
