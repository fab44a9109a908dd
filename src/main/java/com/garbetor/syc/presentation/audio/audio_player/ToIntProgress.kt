/*
 * Converts a numeric progress value to Int, dropping any fraction.
 */
package com.garbetor.syc.presentation.audio.audio_player

internal object ToIntProgress : (Number) -> Int {
    override fun invoke(value: Number): Int = value.toInt()
}
