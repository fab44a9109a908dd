package com.garbetor.syc.presentation.shared.reset_password

import android.os.CountDownTimer
import androidx.compose.ui.text.input.TextFieldValue
import app.resetpassword.ResetPasswordAction
import kotlinx.coroutines.flow.MutableSharedFlow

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
