/*
 * Orbit syntax extension that stores a new password through SetPasswordReducer, with no length or
 * format check.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

suspend fun <SE : Any> SimpleSyntax<AuthState, SE>.setPassword(password: TextFieldValue) {
    reduce(SetPasswordReducer(password))
}
