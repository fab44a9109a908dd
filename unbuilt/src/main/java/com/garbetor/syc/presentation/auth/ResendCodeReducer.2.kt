/*
 * Prepares the state for another code send: codeIndex goes to 0, verificationCode and isCodeSent
 * are cleared, and the tries count rises by one.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

object ResendCodeReducer : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        // Example: when ResetTriesReducer has set tries to 1, one resend makes it 2.
        return context.state.copy(
            codeIndex = 0,
            verificationCode = "",
            isCodeSent = false,
            triesVerificationCodeResend = context.state.triesVerificationCodeResend + 1
        )
    }
}
