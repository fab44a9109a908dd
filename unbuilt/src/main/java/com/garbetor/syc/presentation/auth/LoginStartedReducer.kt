package com.garbetor.syc.presentation.auth

import mvi.ReduceScope
import ph.AuthState

/**
 * Starts a login attempt and clears any earlier error message.
 */
object LoginStartedReducer : (ReduceScope<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: ReduceScope<AuthState>): AuthState = reduceScope.state.copy(
        isLoading = true, errorMessage = null
    )
}
