/*
 * Redraws AlbumGridItemShimmer on the given composer, always setting the lowest bit of the stored
 * changed flags.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.runtime.Composer

internal class AlbumGridItemShimmerComposable(

    private val changed: Int): Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {

        AlbumGridItemShimmer(p1, changed or 1)
    }

}
