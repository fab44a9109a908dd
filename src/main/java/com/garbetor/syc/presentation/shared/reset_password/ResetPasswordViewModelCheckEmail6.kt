/*
 * Orbit reducer object that gives back a copy of the current state in which isLoadingVerification
 * is false and nothing else changes.
 */
package com.garbetor.syc.presentation.shared.reset_password

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.resetpassword.ResetPasswordState

object ResetPasswordViewModelCheckEmail6 : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(p1:SimpleContext<ResetPasswordState>): ResetPasswordState {
        return p1.state.copy(isLoadingVerification = false)
    }
}
