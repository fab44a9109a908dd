/*
 * Orbit reducer that stores a rebuilt credential and the given email in AuthState and clears any
 * error message.
 */
package com.garbetor.syc.presentation.auth

import app.model.copy
import app.model.Credential
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

class LoginCredentialReducer(
    private val userId: String,
    private val loginCredential: Credential,
    private val email: String,
) : (SimpleContext<AuthState>) -> AuthState {
    /**
     * Builds a new Credential that takes the constructor's userId in place of the login
     * credential's own, then copies over its hash, salt, public key, signature and both JWT
     * tokens.
     */
    override fun invoke(reduceScope: SimpleContext<AuthState>): AuthState = reduceScope.state.copy(

        credential = Credential(
            userId,
            loginCredential.passwordHash,
            salt = loginCredential.salt,
            publicKey = loginCredential.publicKey,
            signature = loginCredential.signature,
            jwtToken = loginCredential.jwtToken,
            jwtTokenPrevious = loginCredential.jwtTokenPrevious
        ),
        email = email, errorMessage = null
    )
}
