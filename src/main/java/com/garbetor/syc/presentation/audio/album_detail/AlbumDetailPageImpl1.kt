/*
 * A no-op callback with no arguments; invoking it does nothing.
 */
package com.garbetor.syc.presentation.audio.album_detail

internal object AlbumDetailPageImpl1 : () -> Unit {
    override fun invoke() {}
}
