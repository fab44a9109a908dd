package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import rm.ReduceScope

internal object CheckEmailRegisteredReducer : (ReduceScope) -> AuthState {
    override fun invoke(scope: ReduceScope): AuthState {
        // Marks the email as validated while showing the registered message, and empties sessionId
        // and uuid.
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.auth_registered_email,
            isEmailValidated = true,
            sessionId = "",
            uuid = ""
        )
    }
}
