/*
 * Reducer that stores a signed-in Credential in AuthState, setting both credential and uuid from
 * its userId.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import app.model.Credential
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LoginThirdPartyCredentialReducer(val credential: Credential) {
    operator fun invoke(scope: SimpleContext<AuthState>): AuthState = scope.state.copy(
        credential = credential,
        uuid = credential.userId
    )
}
