/*
 * Opens one album's description when it is clicked.
 */
package com.garbetor.syc.presentation.audio

import app.model.AudioAlbumItem

internal class AudioPageViewShowAlbumDescription(

    private val viewModel: AudioPageViewModel,
    private val album: AudioAlbumItem): Function0<Unit> {

    override fun invoke() {

        // A null, empty or whitespace-only description makes the click do nothing.
        if (album.getDesc()?.isNotBlank() == true) {
            viewModel.openAlbumDescription(album)
        }
    }

}
