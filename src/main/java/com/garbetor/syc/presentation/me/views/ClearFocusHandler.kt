/*
 * Keyboard action callback that drops focus, ignoring the action scope it receives.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusHandler(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        // Passing true forces the clear even when the focused node is holding captured focus.
        focusManager.clearFocus(true)
    }
}
