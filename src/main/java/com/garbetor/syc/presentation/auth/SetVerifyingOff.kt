/*
 * Reducer that ends verification loading and clears errorMessageResId together, leaving the rest
 * of AuthState as it was.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.ReduceScope

object SetVerifyingOff : (ReduceScope<AuthState, AuthEvent>) -> AuthState {
    override fun invoke(scope: ReduceScope<AuthState, AuthEvent>): AuthState =
        scope.state.copy(
            isLoadingVerification = false,
            errorMessageResId = null,
        )
}
