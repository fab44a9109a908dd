package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.text.input.TextFieldValue
import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** The reset form's password reducer, as SetPasswordIntent runs it. */
internal class SetPasswordReducer(private val password: TextFieldValue) {
    operator fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(password = password)
}
