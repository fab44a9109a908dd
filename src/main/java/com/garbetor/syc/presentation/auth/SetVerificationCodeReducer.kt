/*
 * Reducer that writes the given string into verificationCode as it is and leaves every other
 * auth-state field as it was.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class SetVerificationCodeReducer (private val code: String) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            verificationCode = code
        )
    }
}
