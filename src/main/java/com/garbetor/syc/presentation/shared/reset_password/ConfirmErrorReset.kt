/*
 * Reducer that clears the verification loading flag and resets triesVerificationCodeVerify to zero
 * in one copy, so observers see both changes as a single state.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceConfirmErrorReset : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(
            isLoadingVerification = false,
            triesVerificationCodeVerify = 0
        )
}
