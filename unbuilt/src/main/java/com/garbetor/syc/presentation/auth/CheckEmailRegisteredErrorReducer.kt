package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import rm.ReduceScope

internal object CheckEmailRegisteredErrorReducer : (ReduceScope) -> AuthState {
    override fun invoke(scope: ReduceScope): AuthState {
        // Like CheckEmailRegisteredReducer but with a different message; it also sets
        // isEmailValidated and empties sessionId and uuid.
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.auth_registered_email_error,
            isEmailValidated = true,
            sessionId = "",
            uuid = ""
        )
    }
}
