/*
 * Ends loading, sets the registered-email error string, marks isEmailValidated and empties
 * sessionId and uuid. It differs from CheckEmailRegisteredReducer only in the string resource
 * shown.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CheckEmailRegisteredErrorReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.auth_registered_email_error,
            isEmailValidated = true,
            sessionId = "",
            uuid = ""
        )
    }
}
