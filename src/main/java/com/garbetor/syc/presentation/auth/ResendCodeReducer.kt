/*
 * Marks a code resend as in progress by returning a state copy with isLoadingResend set to true,
 * other fields untouched.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal object ResendCodeReducer {
    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            isLoadingResend = true,
        )
    }
}
