/*
 * Reducer that sets verificationCountdown to zero, leaving the loading flags, the code and the try
 * counters as they are.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceResetGetCodeCountdownZero : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(verificationCountdown = 0)
}
