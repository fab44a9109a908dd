/*
 * Wraps a password edit as an Orbit intent that hands the TextFieldValue to SetPasswordReducer
 * through reduce, so the state change happens in Orbit's reducer step.
 */
package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.text.input.TextFieldValue
import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Stores the entered password in the state.
 * */
internal class SetPasswordIntent(private val password: TextFieldValue){
    suspend operator fun <SE : Any> SimpleSyntax<ResetPasswordState, SE>.invoke() {
        reduce(SetPasswordReducer(password)::invoke)
    }
}
