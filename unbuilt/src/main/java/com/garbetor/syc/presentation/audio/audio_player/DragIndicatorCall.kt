/*
 * Packages DragIndicator as a parameterless composable lambda, passing on the stored ColumnScope
 * and enabled flag.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.ColumnScope

internal class DragIndicatorCall(
    private val indicatorModifier: ColumnScope,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DragIndicator(indicatorModifier, enabled)
    }
}
