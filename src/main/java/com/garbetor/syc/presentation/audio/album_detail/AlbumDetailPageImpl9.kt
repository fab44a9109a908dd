/*
 * A no-op callback that takes an Artist and ignores it.
 */
package com.garbetor.syc.presentation.audio.album_detail

import app.model.Artist

internal object AlbumDetailPageImpl9 : (Artist) -> Unit {
    override fun invoke(input: Artist) {}
}
