/*
 * Holds the confirm-password field value and, when invoked inside an Orbit intent, builds a
 * SetConfirmPasswordReducer from it and hands its invoke to reduce.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

internal class SetConfirmPasswordAction(
    private val value: TextFieldValue
) {

    suspend operator fun SimpleSyntax<AuthState, *>.invoke() {
        reduce(
            SetConfirmPasswordReducer(
                value = value
            )::invoke
        )
    }
}
