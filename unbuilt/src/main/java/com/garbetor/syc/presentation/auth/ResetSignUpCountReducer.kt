/*
 * Sets signUpCount in the auth state to 0, which replaces any count that SignUpResponseReducer
 * copied from a sign-up response.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object ResetSignUpCountReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            signUpCount = 0
        )
    }
}
