/*
 * Replaces confirmPassword with the given TextFieldValue as a whole, keeping its text, selection
 * and composition, while all other state fields stay unchanged.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal class SetConfirmPasswordReducer(
    private val value: TextFieldValue
) {

    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            confirmPassword = value,
        )
    }
}
