/*
 * Turns each timer tick into whole seconds remaining and stores that in the auth state.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import app.format.AppLogger
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AuthState, *>.verificationTick(millisUntilFinished: Long) {
    AppLogger.logError("AuthViewModel", "AuthViewModel.onTick  ${millisUntilFinished / 1000}")
    reduce {
        // Integer division drops the remainder, so 4999 ms left becomes 4 seconds.
        state.copy(
        verificationCountdown = (millisUntilFinished / 1000).toInt()
        )
    }
}
