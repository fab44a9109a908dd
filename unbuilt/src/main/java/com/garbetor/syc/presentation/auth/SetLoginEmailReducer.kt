/*
 * Updates the login email while clearing errorMessageResId and setting isSocialLoading to false in
 * one state copy.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal class SetLoginEmailReducer (
    private val value: TextFieldValue
) {

    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        return reducer.state.copy(
            errorMessageResId = null,
            loginEmail = value.copy(
                text = value.text.trim()
            ),
            isSocialLoading = false,
        )
    }
}
