/*
 * Marks a login as in progress: sets isLoading and drops any earlier error message, so a stale
 * error is not shown during the new attempt.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object LoginStartedReducer : (SimpleContext<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: SimpleContext<AuthState>): AuthState = reduceScope.state.copy(
        isLoading = true, errorMessage = null
    )
}
