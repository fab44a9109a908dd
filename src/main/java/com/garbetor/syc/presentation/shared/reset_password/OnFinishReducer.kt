/*
 * Reducer that marks the countdown as finished by returning a copy of the state with zero seconds
 * left.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object OnFinishReducer{
    operator fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        return scope.state.copy(verificationCountdown = 0)
    }
}
