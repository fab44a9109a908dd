package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import ph.AuthState
import rm.ReduceScope

internal object CheckEmailNetworkErrorReducer : (ReduceScope) -> AuthState {
    override fun invoke(scope: ReduceScope): AuthState {
        // Leaves isEmailValidated unchanged, unlike the registered cases, but still empties
        // sessionId and uuid.
        return scope.state.copy(
            isLoading = false,
            emailErrorResId = R.string.err_network,
            sessionId = "",
            uuid = ""
        )
    }
}
