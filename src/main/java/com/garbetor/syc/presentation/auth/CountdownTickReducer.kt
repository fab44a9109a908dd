/*
 * Reducer object that, given the Orbit context, returns a copy of AuthState whose resendCountdown
 * is the held seconds converted to Int.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class CountdownTickReducer(private val seconds: Long,) : (SimpleContext<AuthState>) -> AuthState {
    override fun invoke(
        scope: SimpleContext<AuthState>,
    ) = scope.state.copy(
        resendCountdown = seconds.toInt(),
    )
}
