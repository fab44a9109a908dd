/*
 * Reducer that empties verificationCode, turns off resend loading and, in one copy, resets the
 * verify tries and adds one resend try, so 3 verify tries and 1 resend become 0 and 2.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceResetGetCodeClearCode : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(
            verificationCode = "",
            isLoadingResend = false,
            triesVerificationCodeVerify = 0,
            triesVerificationCodeResend = scope.state.triesVerificationCodeResend + 1
        )
}
