/*
 * Reducer that replaces only the password field with the given TextFieldValue, so the selection
 * and composition stored with the text are kept.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class SetPasswordReducer (private val password: TextFieldValue) : (SimpleContext<AuthState>) -> AuthState {
    /**
     * The other fields of the current state are carried over unchanged by copy.
     */
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            password = password
        )
    }
}
