package com.garbetor.syc.presentation.auth

import ph.AuthState
import rm.ReduceScope

internal object CheckEmailResetReducer : (ReduceScope) -> AuthState {

    /**
     * Clears loading only; error text and session data stay as they were.
     */
    override fun invoke(scope: ReduceScope): AuthState {
        return scope.state.copy(isLoading = false)
    }
}
