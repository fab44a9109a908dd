package com.garbetor.syc.presentation.auth.register

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.common.views.compactTextField
import com.garbetor.syc.utils.noRippleClickable

/*
 * The other argument forms the register and forgot-password code steps call the code view with.
 * The code view shows the Done spinner from isDoneEnabled and the resend spinner from
 * isSendEnabled, and offers resend once the code's time is over.
 */

/** The register code step's form: the countdown in seconds, the tries used up. */
@Composable
fun VerificationViewContent(
    verificationCodeState: String,
    emailTextFieldState: String,
    focusRequester: FocusRequester,
    isLoadingVerification: Boolean,
    isLoadingResend: Boolean,
    isVerificationCodeMaxTries: Boolean,
    verificationCountdown: Int,
    onTextChanged: (String) -> Unit,
    verifyCode: () -> Unit,
    resendCode: () -> Unit,
    onResendCooldownExpired: () -> Unit,
) = VerificationViewContent(
    verificationCode = verificationCodeState,
    email = emailTextFieldState,
    focusRequester = focusRequester,
    isDoneEnabled = isLoadingVerification,
    isSendEnabled = isLoadingResend,
    isResendVisible = isVerificationCodeMaxTries || verificationCountdown <= 0,
    timeLeftMillis = verificationCountdown * 1000L,
    onVerificationCodeChange = onTextChanged,
    onVerificationCodeResend = resendCode,
    onVerificationCodeVerify = verifyCode,
    onExit = onResendCooldownExpired,
)

/** The forgot-password code step's form: the countdown in milliseconds. */
@Composable
fun VerificationViewContent(
    verificationCode: String,
    email: String,
    focusRequester: FocusRequester,
    isLoadingVerification: Boolean,
    isLoadingResend: Boolean,
    isTriesExhausted: Boolean,
    countdown: Long,
    onVerificationCodeChange: (String) -> Unit,
    onResend: () -> Unit,
    onVerify: () -> Unit,
    onStopCountdown: () -> Unit,
) = VerificationViewContent(
    verificationCode = verificationCode,
    email = email,
    focusRequester = focusRequester,
    isDoneEnabled = isLoadingVerification,
    isSendEnabled = isLoadingResend,
    isResendVisible = isTriesExhausted || countdown <= 0L,
    timeLeftMillis = countdown,
    onVerificationCodeChange = onVerificationCodeChange,
    onVerificationCodeResend = onResend,
    onVerificationCodeVerify = onVerify,
    onExit = onStopCountdown,
)

/** The code field as the code view calls it: a label (shown as the placeholder). */
@Composable
internal fun compactTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    label: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    cursorColor: Color,
) = compactTextField(
    modifier = modifier, value = value, onValueChange = onValueChange, focusRequester = focusRequester,
    placeholder = label, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
    singleLine = true,
)

/** The register e-mail step's form: its state names, and the Next spinner while checking. */
@Composable
fun EmailViewContent(
    emailTextFieldState: String,
    onEmailChange: (String) -> Unit,
    onEmailNext: () -> Unit,
    showSignInInsteadCta: Boolean,
    errorMessageResId: Int?,
    onSignInInsteadClick: (String) -> Unit,
    isLoadingVerification: Boolean,
) = EmailViewContent(
    email = emailTextFieldState,
    onEmailChange = onEmailChange,
    onCheckEmail = onEmailNext,
    showSignIn = showSignInInsteadCta,
    emailError = errorMessageResId,
    onSignInInstead = onSignInInsteadClick,
    nextEnabled = isLoadingVerification,
)

/** The register password step's form: Next signs up while the sign-up request is not running. */
@Composable
fun PasswordViewContent(
    isLoadingVerification: Boolean,
    passwordState: TextFieldValue,
    onPasswordChange: (TextFieldValue) -> Unit,
    confirmPasswordState: TextFieldValue,
    onConfirmPasswordChange: (TextFieldValue) -> Unit,
    onSignIn: () -> Unit,
) = PasswordContentView(
    enabled = !isLoadingVerification,
    password = passwordState,
    onPasswordChange = onPasswordChange,
    confirmPassword = confirmPasswordState,
    onConfirmPasswordChange = onConfirmPasswordChange,
    onSubmit = onSignIn,
)

/** A tap target with no ripple and no accessibility label or role, as the e-mail step uses it. */
internal fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    noRippleClickable(onClickLabel = null, role = null, onClick = onClick)
