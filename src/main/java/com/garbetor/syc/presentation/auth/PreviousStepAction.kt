/*
 * Runs inside an Orbit intent as a receiver extension and applies PreviousStepReducer through
 * reduce to move the sign-up step back.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

internal class PreviousStepAction {

    suspend operator fun SimpleSyntax<AuthState, *>.invoke() {
        reduce(PreviousStepReducer::invoke)
    }
}
