package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordState

/**
 * No-op callback for the container's state.
 */
object StateIgnorer : (ResetPasswordState) -> Unit {
    /**
     * Does nothing, so every state update passed here is discarded.
     */
    override fun invoke(state: ResetPasswordState) {
    }
}
