/*
 * Replaces the password field in the reset-password state with the given value via an Orbit
 * reducer.
 */
package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

fun ResetPasswordViewModel.setPassword(value: TextFieldValue) = intent {
    reduce {
        state.copy(password = value)
    }
}
