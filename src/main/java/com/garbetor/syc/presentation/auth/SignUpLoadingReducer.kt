/*
 * Reducer that sets isLoadingVerification from the constructor's Boolean and clears
 * errorMessageResId to null in one copy of the auth state.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class SignUpLoadingReducer (private val isLoading: Boolean) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            isLoadingVerification = !isLoading,
            errorMessageResId = null
        )
    }
}
