/*
 * Clears isLoading only. emailErrorResId, sessionId, uuid and errorFields keep whatever an earlier
 * check stored.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CheckEmailResetReducer : (SimpleContext<AuthState>) -> AuthState {

    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(isLoading = false)
    }
}
