/*
 * Stores the login password exactly as typed, without the trimming the login email gets, and
 * clears errorMessageResId and isSocialLoading in the same copy.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal class SetLoginPasswordReducer(
    private val value: TextFieldValue
) {

    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            errorMessageResId = null,
            loginPassword = value,
            isSocialLoading = false,
        )
    }
}
