/*
 * Ends loading, flags the email as validated, puts auth_registered_email into emailErrorResId and
 * empties sessionId and uuid. Other state is left unchanged.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CheckEmailRegisteredReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.auth_registered_email,
            isEmailValidated = true,
            sessionId = "",
            uuid = ""
        )
    }
}
