package com.garbetor.syc.presentation.auth

import mvi.ReduceScope
import ph.AuthState

/**
 * Only isLoading changes; error message and other fields stay.
 */
object ClearLoadingReducer5 : (ReduceScope<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: ReduceScope<AuthState>): AuthState =
        reduceScope.state.copy(isLoading = false)
}
