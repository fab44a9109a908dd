/*
 * Implements a keyboard action that ignores every invocation, and exposes one shared instance
 * through `noOpAction` for reuse.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.text.KeyboardActionScope

internal class SYCTextFieldDefaultKeyboardActions : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // No-op
    }

    companion object {
        val noOpAction = SYCTextFieldDefaultKeyboardActions()
    }
}
