/*
 * Reducer built around one token. It saves the token as the credential's jwtTokenPrevious, ends
 * verification loading and resets triesVerificationCodeVerify to zero, which undoes any
 * IncrementVerifyTries counts.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import app.model.copy
import org.orbitmvi.orbit.syntax.simple.ReduceScope

class SetVerificationJwt(
    private val jwt: String,
) : (ReduceScope<AuthState, AuthEvent>) -> AuthState {
    override fun invoke(scope: ReduceScope<AuthState, AuthEvent>): AuthState =
        scope.state.copy(
            isLoadingVerification = false,
            credential = scope.state.credential.copy(
                jwtTokenPrevious = jwt,
            ),
            triesVerificationCodeVerify = 0,
        )
}
