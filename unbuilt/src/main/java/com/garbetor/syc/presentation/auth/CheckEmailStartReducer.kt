package com.garbetor.syc.presentation.auth

import ph.AuthState
import rm.ReduceScope

/**
 * Turns loading on and clears the previous email error before a new check.
 */
internal object CheckEmailStartReducer : (ReduceScope) -> AuthState {

    override fun invoke(scope: ReduceScope): AuthState {
        return scope.state.copy(isLoading = true, emailErrorResId = null)
    }
}
