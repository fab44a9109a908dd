/*
 * A no-op callback with no arguments; invoking it does nothing.
 */
package com.garbetor.syc.presentation.audio.album_detail

internal object AlbumDetailPageImpl4 : () -> Unit {
    override fun invoke() {}
}
