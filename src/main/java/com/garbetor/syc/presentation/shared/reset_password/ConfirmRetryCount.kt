/*
 * Reducer that records one more verify attempt: it clears the loading flag, copies
 * verificationCountdown into lastVerificationCodeVerify and adds one to
 * triesVerificationCodeVerify, all read from one snapshot, so a countdown of 45 with 2 tries
 * becomes 45 and 3.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceConfirmRetryCount : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(
            isLoadingVerification = false,
            lastVerificationCodeVerify = scope.state.verificationCountdown,
            triesVerificationCodeVerify = scope.state.triesVerificationCodeVerify + 1,
        )
}
