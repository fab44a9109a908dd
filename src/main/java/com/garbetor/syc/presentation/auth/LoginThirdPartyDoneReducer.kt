/*
 * Reducer that ends third-party login loading by clearing isLoadingVerification, leaving the rest
 * of the state unchanged.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LoginThirdPartyDoneReducer{
    operator fun invoke(scope: SimpleContext<AuthState>): AuthState  = scope.state.copy(
        isLoadingVerification = false
    )
}
