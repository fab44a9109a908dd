/*
 * Starts auto-login by setting isLoading to true and clearing any earlier emailErrorResId. Other
 * fields keep their current values.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AutoLoginStartReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            isLoading = true,
            emailErrorResId = null,
        )
    }
}
