/*
 * Binds one track to a selection callback, so a no-argument call forwards that track.
 */
package com.garbetor.syc.presentation.audio.album_detail

import app.model.AudioTrack

internal class AlbumDetailTrackItemSelect(
    private val onSelect: (AudioTrack) -> Unit,
    private val track: AudioTrack,
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(track)
    }
}
