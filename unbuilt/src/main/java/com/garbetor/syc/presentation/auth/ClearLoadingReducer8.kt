/*
 * Orbit reducer that returns a copy of the current AuthState with isLoading false and other fields
 * unchanged.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object ClearLoadingReducer8 : (SimpleContext<AuthState>) -> AuthState {
    override operator fun invoke(reduceScope: SimpleContext<AuthState>): AuthState =
        reduceScope.state.copy(isLoading = false)
}
