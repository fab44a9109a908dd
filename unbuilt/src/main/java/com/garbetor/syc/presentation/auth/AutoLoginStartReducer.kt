package com.garbetor.syc.presentation.auth

import ph.AuthState
import rm.ReduceScope

/**
 * Turns loading on and clears any email error left from an earlier attempt.
 */
internal object AutoLoginStartReducer : (ReduceScope) -> AuthState {
    override fun invoke(scope: ReduceScope): AuthState {
        return scope.state.copy(
            isLoading = true,
            emailErrorResId = null,
        )
    }
}
