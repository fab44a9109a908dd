/*
 * Orbit reducer object that returns a copy of the current state with isLoadingVerification set to
 * true and all other fields unchanged.
 */
package com.garbetor.syc.presentation.shared.reset_password

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.resetpassword.ResetPasswordState

object ResetPasswordViewModelCheckEmail1 : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(p1:SimpleContext<ResetPasswordState>): ResetPasswordState {
        return p1.state.copy(isLoadingVerification = true)
    }
}
