/*
 * Reruns FeaturedAlbum with the album, the three click callbacks and the two flags captured at
 * construction, packaged as a function of a Composer and an Int.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.runtime.Composer

import app.model.AudioAlbumItem

// Calls [FeaturedAlbum] again with the captured arguments
internal class FeaturedAlbumRecompose(
    private val album: AudioAlbumItem,
    private val onPlayClick: () -> Unit,
    private val onPreviousClick: () -> Unit,
    private val onNextClick: () -> Unit,
    private val isPlaying: Boolean,
    private val isEnabled: Boolean,
    private val changed: Int,
    private val changedDefault: Int
) : (Composer?, Int) -> Any? {
    /**
     * Only changed is altered on the way through, so a captured 6 arrives as 7, while
     * changedDefault is passed through untouched.
     */
    override fun invoke(composer: Composer?, force: Int): Any? {
        // Replays the captured arguments, setting bit 1 of changed, so 0 is passed as 1.
        FeaturedAlbum(
            album = album,
            onPlayClick = onPlayClick,
            onPreviousClick = onPreviousClick,
            onNextClick = onNextClick,
            isPlaying = isPlaying,
            isEnabled = isEnabled,
            composer = composer,
            changed = changed or 1,
            changedDefault = changedDefault
        )
        // Unit is returned because the implemented function type declares Any? as its result.
        return Unit
    }
}
