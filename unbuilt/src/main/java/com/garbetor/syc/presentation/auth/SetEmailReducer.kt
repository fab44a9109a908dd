/*
 * Stores the email string as given, and in the same copy clears errorMessageResId and sets
 * isSocialLoading to false.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal class SetEmailReducer(
    private val email: String
) {

    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            errorMessageResId = null,
            email = email,
            isSocialLoading = false,
        )
    }
}
