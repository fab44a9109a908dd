/*
 * Reducer that replaces the state's verification code with the given string, leaving every other
 * state field as it was.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetVerificationCodeReducer(private val code: String){
    operator fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        return scope.state.copy(verificationCode = code)
    }
}
