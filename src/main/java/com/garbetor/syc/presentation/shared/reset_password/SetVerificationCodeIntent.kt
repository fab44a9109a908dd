/*
 * Wraps a verification code edit as an Orbit intent; the string is passed unchanged to
 * SetVerificationCodeReducer, which applies it inside reduce.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Stores the entered verification code in the state.
 * */
internal class SetVerificationCodeIntent(private val code: String){
    suspend operator fun <SE : Any> SimpleSyntax<ResetPasswordState, SE>.invoke() {
        reduce(SetVerificationCodeReducer(code)::invoke)
    }
}
