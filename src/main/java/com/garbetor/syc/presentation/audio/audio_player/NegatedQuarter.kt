/*
 * Truncates a number to Int and returns minus a quarter: 100 gives -25, 7 gives -1.
 */
package com.garbetor.syc.presentation.audio.audio_player

internal object NegatedQuarter : (Number) -> Int {
    override fun invoke(value: Number): Int = -value.toInt() / 4
}
