/*
 * Reducer that starts a third-party login by raising isLoadingVerification and clearing any
 * earlier errorMessageResId.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LoginThirdPartyStartReducer {
    operator fun invoke(scope: SimpleContext<AuthState>): AuthState = scope.state.copy(
        isLoadingVerification = true,
        errorMessageResId = null
    )
}
