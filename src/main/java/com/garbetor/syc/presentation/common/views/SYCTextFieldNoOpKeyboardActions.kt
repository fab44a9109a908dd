/*
 * Implements a keyboard action that ignores every invocation, and exposes a single shared instance
 * as `noOpAction` so callers don't allocate one.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.text.KeyboardActionScope

// MARK: - No-Op Keyboard Actions
internal class SYCTextFieldNoOpKeyboardActions : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // No-op
    }

    companion object {
        val noOpAction = SYCTextFieldNoOpKeyboardActions()
    }
}
