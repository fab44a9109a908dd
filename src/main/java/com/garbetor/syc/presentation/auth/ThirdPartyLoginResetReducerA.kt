/*
 * Returns a state copy with isLoadingVerification set to false; ThirdPartyLoginResetReducerB
 * produces the same result.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal object ThirdPartyLoginResetReducerA {
    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            isLoadingVerification = false,
        )
    }
}
