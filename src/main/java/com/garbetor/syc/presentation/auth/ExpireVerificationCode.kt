/*
 * Handles an expired verification code by first zeroing resendCountdown in state and then emitting
 * a message dialog that tells the user the code has expired.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

suspend fun AuthViewModel.expireVerificationCode(ctx: SimpleSyntax<AuthState, *>) {

    ctx.reduce {
        state.copy(
            resendCountdown = 0
        )
    }

    sideEffectChannel.emit(
        AuthEvent.Dialog2(
            null, R.string.err_expired_verification_code,
            DialogType.Message, null, 0,
        )
    )
}
