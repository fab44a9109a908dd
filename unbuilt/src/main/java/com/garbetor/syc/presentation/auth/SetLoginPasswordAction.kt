/*
 * Holds the login password field value and, when invoked inside an Orbit intent, builds a
 * SetLoginPasswordReducer from it and passes its invoke to reduce.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

internal class SetLoginPasswordAction(
    private val value: TextFieldValue
) {

    suspend operator fun SimpleSyntax<AuthState, *>.invoke() {
        reduce(
            SetLoginPasswordReducer(
                value = value
            )::invoke
        )
    }
}
