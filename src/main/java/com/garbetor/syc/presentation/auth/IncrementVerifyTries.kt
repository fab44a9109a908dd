/*
 * Reducer that ends verification loading and raises triesVerificationCodeVerify by one, so 2
 * becomes 3; nothing here caps the count.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.ReduceScope

object IncrementVerifyTries : (ReduceScope<AuthState, AuthEvent>) -> AuthState {
    override fun invoke(scope: ReduceScope<AuthState, AuthEvent>): AuthState =
        scope.state.copy(
            isLoadingVerification = false,
            triesVerificationCodeVerify = scope.state.triesVerificationCodeVerify + 1
        )
}
