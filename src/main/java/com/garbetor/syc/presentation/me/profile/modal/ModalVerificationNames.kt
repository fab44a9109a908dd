/*
 * Adapts the profile's verification modal to the register screen's code form. It wraps that form
 * in a Box that carries the caller's modifier and renames each argument on the way through.
 * isLocked becomes isTriesExhausted, and setCode becomes the code-change callback.
 * submitResendCode and submitVerification become resend and verify, and onDismiss is what the form
 * calls to stop its countdown.
 */
package com.garbetor.syc.presentation.me.profile.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/** The code form under the names the profile's verification modal passes, inside [modifier]. */
@Composable
internal fun VerificationViewContent(
    modifier: Modifier,
    verificationCode: String,
    email: String,
    focusRequester: FocusRequester,
    isLoadingVerification: Boolean,
    isLoadingResend: Boolean,
    isLocked: Boolean,
    countdown: Long,
    setCode: (String) -> Unit,
    submitResendCode: () -> Unit,
    submitVerification: () -> Unit,
    onDismiss: () -> Unit,
) {
    Box(modifier = modifier) {
        com.garbetor.syc.presentation.auth.register.VerificationViewContent(
            verificationCode = verificationCode,
            email = email,
            focusRequester = focusRequester,
            isLoadingVerification = isLoadingVerification,
            isLoadingResend = isLoadingResend,
            isTriesExhausted = isLocked,
            countdown = countdown,
            onVerificationCodeChange = setCode,
            onResend = submitResendCode,
            onVerify = submitVerification,
            onStopCountdown = onDismiss,
        )
    }
}
