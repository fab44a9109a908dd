/*
 * Shows a modal for entering a password-reset verification code, with the fields of
 * VerificationViewContent fed from the ResetPasswordViewModel's state flow. When the modal first
 * appears, it sends a code to the email in the state and gives the view model this modal's focus
 * requester. The second callback passed to the side-effect handler clears focus and then calls
 * onSubmit. Back presses and dismissing the modal both call onExit.
 */
package com.garbetor.syc.presentation.me.profile.modal

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.garbetor.syc.presentation.auth.forgotpassword.ForgotPasswordSideEffectsHandler
import com.garbetor.syc.presentation.auth.register.VerificationViewContent
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.modal.BaseModal
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel

import dialog.DialogController
import disposable.ViewModelDisposable

@Composable
fun ModalVerificationCode(
    dialogViewModel: DialogController,
    resetPasswordViewModel: ResetPasswordViewModel,
    onExit: () -> Unit,
    onSubmit: () -> Unit
) {
    // Every state emission recomposes the modal, and all displayed values come from this snapshot.
    val state by resetPasswordViewModel.container.stateFlow.collectAsState()

    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition and stays the one handed to the view
    // model.
    val focusRequester = remember { FocusRequester() }

    // The two-argument callback does nothing here; the other clears focus with force, so focus is
    // dropped even if it is captured, and then calls onSubmit.
    ForgotPasswordSideEffectsHandler(resetPasswordViewModel, dialogViewModel, { _, _ -> }, {
        focusManager.clearFocus(force = true)
        onSubmit()
    })

    // Sends the code once when shown, after the side-effect collector above listens (its
    // "code sent" action has no replay); uses the email from the state at first composition.
    LaunchedEffect(Unit) { resetPasswordViewModel.sendVerificationCode(state.email.text) }
    // Hands the focus requester to the view model
    DisposableEffect(Unit) {
        // Keyed on Unit, so this assignment runs once each time the modal enters composition.
        resetPasswordViewModel.focusRequester = focusRequester
        // The returned disposable runs when the modal leaves composition.
        ViewModelDisposable(resetPasswordViewModel)
    }

    // Back presses and modal dismissal both end in onExit.
    BackHandler(onBack = onExit)
    BaseModal(onExit = onExit) {
        // Only the two top corners are rounded, at 16 dp each.
        Surface(
            modifier = Modifier.clip(
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            ),
            color = MaterialTheme.colors.surface
        ) {
            // isLocked becomes true only once the number of tries exceeds the maximum: with a
            // maximum of 3, entry is still allowed after 3 tries and locked after 4. Submitting
            // sends the email, password and entered code from the state, and dismissing stops the
            // countdown timer.
            VerificationViewContent(
                modifier = Modifier.padding(vertical = 16.dp),
                verificationCode = state.verificationCode,
                email = state.email.text,
                focusRequester = focusRequester,
                isLoadingVerification = state.isLoadingVerification,
                isLoadingResend = state.isLoadingResend,
                isLocked = state.triesVerificationCodeVerify >
                        state.maximumTriesBeforeExpired,
                countdown = state.verificationCountdown,
                setCode = resetPasswordViewModel::setVerificationCode,
                submitResendCode = resetPasswordViewModel::resendCode,
                submitVerification = {
                    resetPasswordViewModel.submitCode(
                        state.email.text,
                        state.password.text,
                        state.verificationCode
                    )
                },
                onDismiss = resetPasswordViewModel::stopVerificationCountdownTimer
            )
        }
    }
}
