package com.garbetor.syc.presentation.shared.reset_password

import android.os.CountDownTimer
import androidx.compose.ui.text.input.TextFieldValue
import app.resetpassword.ResetPasswordAction
import app.resetpassword.ResetPasswordState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import api.result.ApiResult
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType

/** The running verification countdown, as the timer intents of this package name it. */
internal var ResetPasswordViewModel.countdownTimer: CountDownTimer?
    get() = countDownTimer
    set(value) {
        countDownTimer = value
    }

/** The view model's one-off actions, as the timer intents of this package name them. */
internal val ResetPasswordViewModel.events: MutableSharedFlow<ResetPasswordAction>
    get() = emitter

/** Prefills the reset form with the email the login form holds. */
fun ResetPasswordViewModel.updateEmail(email: TextFieldValue) = setEmail(email)

/** The reset form's state, as the forgot-password screens read it. */
val ResetPasswordViewModel.state: StateFlow<ResetPasswordState>
    get() = container.stateFlow

val ResetPasswordViewModel.uiState: StateFlow<ResetPasswordState>
    get() = container.stateFlow

/** A code is being asked for. */
val ResetPasswordState.isLoading: Boolean
    get() = isLoadingResend

/** The new password is being sent with the code. */
val ResetPasswordState.isProcessing: Boolean
    get() = isLoadingVerification

fun ResetPasswordViewModel.updatePassword(password: TextFieldValue) = setPassword(password)

fun ResetPasswordViewModel.updateConfirmPassword(confirmPassword: TextFieldValue) =
    setConfirmPassword(confirmPassword)

/** Sends the new password with the code the user received. */
fun ResetPasswordViewModel.verify(email: String, password: String, code: String) =
    resetPasswordConfirm(email, password, code)

/** Empties the form, as when the user leaves the reset steps. */
fun ResetPasswordViewModel.clearState() = intent {
    reduce { ResetPasswordState() }
}

/**
 * Asks the server to e-mail a reset code to [email] (the reset request without a code), as the
 * new-password step does before the code step; on success the code's countdown starts and
 * [onSent] runs, otherwise the invalid-email dialog is shown.
 */
fun ResetPasswordViewModel.checkEmail(email: String, onSent: () -> Unit) = intent {
    if (state.isLoadingResend) return@intent
    reduce { state.copy(isLoadingResend = true) }
    when (val result = authForgetPasswordUseCase(email, null, null)) {
        is ApiResult.Success -> {
            reduce { state.copy(isLoadingResend = false) }
            val seconds = result.data.data?.countdown?.toLong() ?: 30L
            emitter.emit(ResetPasswordAction.IsLoadingResendMessageVisibleAndTimer(seconds, true))
            onSent()
        }
        else -> {
            reduce { state.copy(isLoadingResend = false) }
            emitter.emit(
                ResetPasswordAction.ShowDialog(
                    R.string.msg_error, R.string.err_valid_email_address, null,
                    DialogType.Message, 0
                )
            )
        }
    }
}
