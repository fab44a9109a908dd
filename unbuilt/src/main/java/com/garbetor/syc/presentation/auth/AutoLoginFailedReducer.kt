/*
 * Clears isLoading after a failed auto-login attempt. The state is otherwise left exactly as copy
 * carries it over.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AutoLoginFailedReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            isLoading = false
        )
    }
}
