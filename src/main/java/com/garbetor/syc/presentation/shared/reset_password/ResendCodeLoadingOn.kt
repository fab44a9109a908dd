/*
 * Reducer that sets isLoadingResend to true and leaves isLoadingVerification untouched, so the
 * resend and verification loading flags change independently.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceResendCodeLoadingOn : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingResend = true)
}
