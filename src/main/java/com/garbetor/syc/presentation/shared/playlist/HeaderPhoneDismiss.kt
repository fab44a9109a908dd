/*
 * When called, sets the shared visibility state to false, which hides whatever composes from it.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.MutableState

internal class HeaderPhoneDismiss(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
