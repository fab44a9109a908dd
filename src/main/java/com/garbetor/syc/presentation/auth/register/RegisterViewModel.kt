package com.garbetor.syc.presentation.auth.register

import androidx.compose.ui.focus.FocusRequester
import com.garbetor.syc.presentation.auth.AuthViewModel

/**
 * The register steps' view model: the registration state and its calls live in [AuthViewModel],
 * so the name the code step casts to is that class.
 */
typealias RegisterViewModel = AuthViewModel

/** The code typed so far. */
val RegisterViewModel.verificationCode: String
    get() = container.stateFlow.value.verificationCode

/** The e-mail the code was sent to. */
val RegisterViewModel.email: String
    get() = container.stateFlow.value.email

/** The code field's focus requester, as the code step hands it to the view model. */
val RegisterViewModel.verificationFocusRequester: FocusRequester
    get() = focusRequester ?: FocusRequester().also { focusRequester = it }

/** What is left of the code's lifetime, in milliseconds (the state counts seconds). */
val RegisterViewModel.timeRemaining: Long
    get() = container.stateFlow.value.verificationCountdown * 1000L

/** Done: the typed code is checked with the server. */
fun RegisterViewModel.completeVerificationClicked() = verifyCode()

/** Resend: a new code is asked for. */
fun RegisterViewModel.requestVerificationClicked() = resendCode()

/** The code step left the screen: its countdown stops. */
fun RegisterViewModel.onResetViewState() = stopVerificationCountdownTimer()
