/*
 * Reducer that turns off the verification loading flag and keeps every other field of the state;
 * checkEmail uses it as its final reduce.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceCheckEmailClearVerificationLoadingFallback : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        return scope.state.copy(isLoadingVerification = false)
    }
}
