/*
 * Adapts an optional focus callback into a non-null `(FocusState) -> Unit`, forwarding each state
 * and doing nothing when the callback is null.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.ui.focus.FocusState

// MARK: - Helper Classes for Focus Handling
private class SYCTextFieldFocusForwarder(
    private val onFocusChanged: ((FocusState) -> Unit)?
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        onFocusChanged?.invoke(focusState)
    }
}
