package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import mvi.ReduceScope
import ph.AuthState

/**
 * Ends loading, shows the network error, and empties cached preferences and email progress.
 */
object NetworkErrorReducer : (ReduceScope<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: ReduceScope<AuthState>): AuthState = reduceScope.state.copy(
        isLoading = false,
        errorMessage = R.string.err_network,
        cachedUserPreferences = "",
        emailLoginProgress = "",
    )
}
