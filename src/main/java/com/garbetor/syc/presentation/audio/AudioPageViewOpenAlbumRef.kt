/*
 * Album callback that forwards whichever album it receives to the page view model's openAlbum.
 */
package com.garbetor.syc.presentation.audio

import app.model.AudioAlbumItem

internal class AudioPageViewOpenAlbumRef(

    private val viewModel: AudioPageViewModel): Function1<AudioAlbumItem, Unit> {

    override fun invoke(p1: AudioAlbumItem) {

        viewModel.openAlbum(p1)
    }

}
