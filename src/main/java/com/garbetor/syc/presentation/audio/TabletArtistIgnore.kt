/*
 * Function object taking an Artist and doing nothing with it.
 */
package com.garbetor.syc.presentation.audio

import app.model.Artist

internal object TabletArtistIgnore : (Artist) -> Unit {
    override fun invoke(artist: Artist) {}
}
