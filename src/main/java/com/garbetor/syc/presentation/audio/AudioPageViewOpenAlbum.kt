/*
 * Click handler bound to one album that asks the page view model to open it.
 */
package com.garbetor.syc.presentation.audio

import app.model.AudioAlbumItem

internal class AudioPageViewOpenAlbum(

    private val viewModel: AudioPageViewModel,
    private val album: AudioAlbumItem): Function0<Unit> {

    override fun invoke() {

        viewModel.openAlbum(album)
    }

}
