/*
 * Holds a plain email string and, when run inside an Orbit intent, passes a SetEmailReducer built
 * from it to reduce.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

internal class SetEmailAction(
    private val email: String
) {

    suspend operator fun SimpleSyntax<AuthState, *>.invoke() {
        reduce(
            SetEmailReducer(
                email = email,
            )::invoke,
        )
    }
}
