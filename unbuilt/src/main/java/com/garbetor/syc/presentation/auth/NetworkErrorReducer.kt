/*
 * Handles a network failure: stops loading, sets the network error string resource, and resets
 * cached preferences and email login progress to empty strings.
 */
package com.garbetor.syc.presentation.auth

import com.garbetor.syc.R
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object NetworkErrorReducer : (SimpleContext<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: SimpleContext<AuthState>): AuthState = reduceScope.state.copy(
        isLoading = false,
        errorMessage = R.string.err_network,
        cachedUserPreferences = "",
        emailLoginProgress = "",
    )
}
