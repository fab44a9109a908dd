/*
 * Returns a copy of the state with signUpStepsCurIdx lowered by one, so index 3 becomes 2; other
 * fields stay as they were.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal object PreviousStepReducer {
    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            signUpStepsCurIdx = reducer.state.signUpStepsCurIdx - 1,
        )
    }
}
