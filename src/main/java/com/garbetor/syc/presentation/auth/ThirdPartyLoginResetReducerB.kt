/*
 * Returns a state copy with isLoadingVerification set to false; ThirdPartyLoginResetReducerA
 * produces the same result.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal object ThirdPartyLoginResetReducerB {
    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            isLoadingVerification = false,
        )
    }
}
