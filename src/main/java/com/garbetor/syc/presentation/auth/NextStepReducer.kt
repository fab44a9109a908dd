/*
 * Returns a copy of the Orbit state with signUpStepsCurIdx advanced by one, so an index of 2
 * becomes 3, leaving other fields unchanged.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal object NextStepReducer {
    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            signUpStepsCurIdx = reducer.state.signUpStepsCurIdx + 1,
        )
    }
}
