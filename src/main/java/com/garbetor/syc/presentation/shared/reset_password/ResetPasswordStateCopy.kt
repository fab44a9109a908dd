package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.text.input.TextFieldValue
import app.resetpassword.ResetPasswordState

/**
 * The copy the view model and reducers of this package call on the reset-password state (a Java
 * class): every field not named keeps its current value.
 */
internal fun ResetPasswordState.copy(
    email: TextFieldValue = this.email,
    password: TextFieldValue = this.password,
    confirmPassword: TextFieldValue = this.confirmPassword,
    verificationCode: String = this.verificationCode,
    lastVerificationCodeVerify: Long = this.lastVerificationCodeVerify,
    isLoadingVerification: Boolean = this.isLoadingVerification,
    isLoadingResend: Boolean = this.isLoadingResend,
    triesVerificationCodeVerify: Int = this.triesVerificationCodeVerify,
    triesVerificationCodeResend: Int = this.triesVerificationCodeResend,
    resendCountdown: Long? = this.resendCountdown,
    verificationCountdown: Long = this.verificationCountdown,
    maximumTriesBeforeExpired: Int = this.maximumTriesBeforeExpired,
): ResetPasswordState = ResetPasswordState(
    email,
    password,
    confirmPassword,
    verificationCode,
    lastVerificationCodeVerify,
    isLoadingVerification,
    isLoadingResend,
    triesVerificationCodeVerify,
    triesVerificationCodeResend,
    resendCountdown,
    verificationCountdown,
    maximumTriesBeforeExpired,
)
