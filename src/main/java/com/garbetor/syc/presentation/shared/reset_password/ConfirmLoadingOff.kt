/*
 * Reducer that switches isLoadingVerification off through a data class copy; every other field of
 * ResetPasswordState keeps its current value.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ReduceConfirmLoadingOff : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingVerification = false)
}
