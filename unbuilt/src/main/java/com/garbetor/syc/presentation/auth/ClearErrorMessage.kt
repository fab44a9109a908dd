/*
 * Reducer that resets errorCode to 0 and, unlike SetVerifyingOff, leaves errorMessageResId and
 * loading unchanged.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.ReduceScope

object ClearErrorMessage : (ReduceScope<AuthState, AuthEvent>) -> AuthState {
    override fun invoke(scope: ReduceScope<AuthState, AuthEvent>): AuthState =
        scope.state.copy(
            errorCode = 0
        )
}
