/*
 * Copies response.data.count into signUpCount and leaves the rest of the auth state unchanged;
 * ResetSignUpCountReducer sets that field to zero.
 */
package com.garbetor.syc.presentation.auth

import dto.SignupResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class SignUpResponseReducer (private val response: SignupResponse) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            signUpCount = response.data.count
        )
    }
}
