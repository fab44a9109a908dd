package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

/**
 * Orbit syntax extension that writes a verification code into state through
 * SetVerificationCodeReducer, without any check.
 */
suspend fun <SE : Any> SimpleSyntax<AuthState, SE>.setVerificationCode(code: String) {
    reduce(SetVerificationCodeReducer(code))
}
