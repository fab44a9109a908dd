/*
 * Holds the login email field value and, when invoked inside an Orbit intent, builds a
 * SetLoginEmailReducer from it and passes its invoke to reduce.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

internal class SetLoginEmailAction (
    private val value: TextFieldValue
) {

    suspend operator fun SimpleSyntax<AuthState, *>.invoke() {
        reduce(
            SetLoginEmailReducer(
                value = value
            )::invoke
        )
    }
}
