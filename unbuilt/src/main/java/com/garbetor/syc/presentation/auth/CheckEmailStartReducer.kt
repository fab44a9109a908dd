/*
 * Begins an email check by setting isLoading and clearing emailErrorResId. errorFields, sessionId
 * and uuid keep their previous values.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CheckEmailStartReducer : (SimpleContext<AuthState>) -> AuthState {

    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(isLoading = true, emailErrorResId = null)
    }
}
