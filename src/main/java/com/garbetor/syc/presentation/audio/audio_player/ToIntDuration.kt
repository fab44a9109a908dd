/*
 * Converts a numeric duration to Int, dropping any fraction.
 */
package com.garbetor.syc.presentation.audio.audio_player

internal object ToIntDuration : (Number) -> Int {
    override fun invoke(value: Number): Int = value.toInt()
}
