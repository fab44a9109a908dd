package com.garbetor.syc.presentation.auth

import ph.AuthEvent
import ph.AuthState
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Zeroing resendCountdown first lets the resend option show before the expiry dialog appears.
 */
suspend fun AuthViewModel.expireVerificationCode(ctx: SimpleSyntax<AuthState, AuthEvent>) {

    ctx.reduce {
        state.copy(
            resendCountdown = 0
        )
    }

    sideEffectChannel.send(
        AuthEvent.Dialog2(
            titleId = R.string.err_expired_verification_code,
            type = DialogType.Message,
        )
    )
}
