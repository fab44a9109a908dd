/*
 * Reducer that starts verification loading and clears any previous errorMessageResId, so an old
 * error is not shown.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.ReduceScope

object SetVerifyingOn : (ReduceScope<AuthState, AuthEvent>) -> AuthState {
    override fun invoke(scope: ReduceScope<AuthState, AuthEvent>): AuthState =
        scope.state.copy(
            isLoadingVerification = true,
            errorMessageResId = null,
        )
}
