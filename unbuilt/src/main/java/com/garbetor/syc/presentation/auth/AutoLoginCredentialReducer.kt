/*
 * Returns the current AuthState with authCredentialUiData set to a new Credential. That Credential
 * holds the given credential's user id, password hash, salt, public key, signature and both JWT
 * tokens. All other state fields are carried over by copy.
 */
package com.garbetor.syc.presentation.auth

import app.model.copy
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.model.Credential

internal class AutoLoginCredentialReducer(private val credential: Credential) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(scope: SimpleContext<AuthState>): AuthState {
        // Building a new Credential here gives the state its own instance rather than the object
        // passed to the constructor.
        return scope.state.copy(
            authCredentialUiData = Credential(
                userId = credential.userId,
                passwordHash = credential.passwordHash,
                salt = credential.salt,
                publicKey = credential.publicKey,
                signature = credential.signature,
                jwtToken = credential.jwtToken,
                jwtTokenPrevious = credential.jwtTokenPrevious
            )
        )
    }
}
