/*
 * Reducer built around one ForgetPasswordResponse that copies the response countdown, converted to
 * Long, into verificationCountdown.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.api.response.ForgetPasswordResponse
import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ReduceResetGetCodeSetCountdown(
    private val response: ForgetPasswordResponse,
) : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    /**
     * Both data and countdown are asserted non-null, so a response missing either throws
     * NullPointerException when the reducer runs, not when it is constructed.
     */
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(verificationCountdown = response.data!!.countdown!!.toLong())
}
