/*
 * Reducer that switches isLoadingResend on and keeps every other field; it makes the same change
 * as ReduceResendCodeLoadingOn.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceResetGetCodeLoadingOn : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingResend = true)
}
