/*
 * Sets triesVerificationCodeResend back to 1 and keeps every other auth-state field, shaped as a
 * reducer for Orbit's reduce.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object ResetTriesReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            triesVerificationCodeResend = 1
        )
    }
}
