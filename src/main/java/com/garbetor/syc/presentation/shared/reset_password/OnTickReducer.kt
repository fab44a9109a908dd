package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class OnTickReducer(private val millisUntilFinished: Long){
    operator fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        // Stores raw milliseconds, not seconds, e.g. 59999 stays 59999.
        return scope.state.copy(verificationCountdown = millisUntilFinished)
    }
}
