/*
 * Supplies a reducer as a function object, so an Orbit intent can pass it to reduce and get a new
 * ProfileUiState built from the scope's current state.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.me.profile.copy

// Returns the current state with both password fields emptied.
internal object ResetFieldsReducer : (SimpleContext<ProfileUiState>) -> ProfileUiState {
    override fun invoke(scope: SimpleContext<ProfileUiState>): ProfileUiState {
        // copy leaves every other field of the state unchanged, and each default TextFieldValue is
        // new.
        return scope.state.copy(
            password = TextFieldValue(),
            confirmPassword = TextFieldValue(),
        )
    }
}
