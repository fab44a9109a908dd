/*
 * Reducer built for each tick that writes the remaining time into the state's countdown; integer
 * division truncates, so any value under 1000 ms gives 0.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class OnTickReducer(private val millisUntilFinished: Long){
    operator fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState {
        // Stores whole seconds, e.g. 59999 milliseconds becomes 59.
        return scope.state.copy(verificationCountdown = millisUntilFinished / 1000)
    }
}
