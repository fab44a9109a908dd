package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.Composable

import s0.h_2

/**
 * Captures the modifier and enabled flag once; changing either needs a new instance.
 */
internal class DragIndicatorCall(
    private val indicatorModifier: h_2,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DragIndicator(indicatorModifier, enabled)
    }
}
