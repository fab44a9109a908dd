/*
 * A no-op callback that takes an AudioTrack and ignores it.
 */
package com.garbetor.syc.presentation.audio.album_detail

import app.model.AudioTrack

internal object AlbumDetailPageImpl5 : (AudioTrack) -> Unit {
    override fun invoke(input: AudioTrack) {}
}
