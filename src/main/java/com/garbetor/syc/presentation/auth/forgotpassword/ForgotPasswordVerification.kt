/*
 * Shows the verification-code step of the password reset flow: a Scaffold whose top bar shows the
 * step count, and whose body is VerificationViewContent driven by ResetPasswordViewModel. The view
 * model's state is collected as Compose state, so each new emission recomposes the screen with
 * fresh code, loading flags and countdown. User actions go back to the view model through method
 * references, and verify receives the email, password and code read from state when tapped.
 */
package com.garbetor.syc.presentation.auth.forgotpassword

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.garbetor.syc.presentation.auth.register.VerificationViewContent
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.state
import com.garbetor.syc.presentation.shared.reset_password.verify
import android.annotation.SuppressLint

/**
 * The Scaffold content lambda ignores its padding argument, which this annotation silences.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ForgotPasswordVerification(
    viewModel: ResetPasswordViewModel,
    onNext: () -> Unit,
    onBack: () -> Unit,
    step: Int,
    totalSteps: Int
) {
    val state by viewModel.state.collectAsState()
    // remember keeps one FocusRequester across recompositions, so the code field keeps the same
    // focus target.
    val requester = remember { FocusRequester() }
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            ScaffoldStepsTopBar(step, totalSteps, onBack)
        },
        backgroundColor = MaterialTheme.colors.background
    ) {
        VerificationViewContent(
            verificationCode = state.verificationCode,
            email = state.email.text,
            focusRequester = requester,
            isLoadingVerification = state.isLoadingVerification,
            isLoadingResend = state.isLoadingResend,
            isTriesExhausted = state.triesVerificationCodeVerify == 3,
            countdown = state.verificationCountdown,
            onVerificationCodeChange = viewModel::setVerificationCode,
            onResend = viewModel::resendCode,
            onVerify = {
                viewModel.verify(
                    state.email.text,
                    state.password.text,
                    state.verificationCode
                )
            },
            onStopCountdown = viewModel::stopVerificationCountdownTimer
        )
    }
}
