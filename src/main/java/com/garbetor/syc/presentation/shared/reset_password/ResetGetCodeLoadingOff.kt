/*
 * Reducer that switches isLoadingResend off and keeps every other field; it is the counterpart of
 * ReduceResetGetCodeLoadingOn.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceResetGetCodeLoadingOff : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingResend = false)
}
