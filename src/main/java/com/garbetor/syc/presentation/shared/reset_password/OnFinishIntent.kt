/*
 * Handles the end of the verification countdown inside an Orbit intent, zeroing the countdown in
 * state before telling the screen to show a message dialog.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.resetpassword.ResetPasswordAction
import app.resetpassword.ResetPasswordState
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class OnFinishIntent(private val model: ResetPasswordViewModel){
    suspend operator fun <SE : Any> SimpleSyntax<ResetPasswordState, SE>.invoke() {
        reduce(OnFinishReducer::invoke)
        // Emitted only after the countdown is zeroed in state.
        model.events.emit(ResetPasswordAction.ShowDialog(
            null, R.string.err_expired_verification_code,
            null, DialogType.Message, 0
        ))
    }
}
