package com.garbetor.syc.presentation.auth

import ph.AuthState
import rm.ReduceScope

/**
 * Clears loading only; errors and credential data stay as they were.
 */
internal object AutoLoginResetReducer : (ReduceScope) -> AuthState {
    override fun invoke(scope: ReduceScope): AuthState {
        return scope.state.copy(
            isLoading = false
        )
    }
}
