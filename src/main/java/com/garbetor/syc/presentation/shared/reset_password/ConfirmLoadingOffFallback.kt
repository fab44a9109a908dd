/*
 * Reducer that sets isLoadingVerification to false and leaves the rest of the state unchanged,
 * making the same change as ReduceConfirmLoadingOff.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceConfirmLoadingOffFallback : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingVerification = false)
}
