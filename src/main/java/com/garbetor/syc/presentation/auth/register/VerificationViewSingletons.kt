/*
 * Supplies the code-verification step and a small expiry note. The step lambda casts the view
 * model to AuthViewModel and collects its state. It passes the code, the email, the loading flags,
 * the countdown and a too-many-tries flag to VerificationViewContent. Typing, verify, resend and
 * the end of the cooldown are each routed back to a view model call. While it stays composed, it
 * also lends its FocusRequester to the view model.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.state
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

object VerificationViewSingletons {
    val verificationViewLambda: @Composable (
        onNext: () -> Unit, 
        onPrevious: () -> Unit, 
        onSignUp: () -> Unit, 
        viewModel: ViewModel
    ) -> Unit = { onNext, _, _, viewModel ->
        val vm = viewModel as AuthViewModel
        val state by vm.state.collectAsState()
        val focusRequester = remember { FocusRequester() }
        
        DisposableEffect(vm) {
            // The view model holds this requester only while the screen is in composition, and
            // onDispose sets it back to null. Because the effect is keyed on vm, a different view
            // model instance disposes the old effect, clearing the old reference, before assigning
            // the new one.
            vm.focusRequester = focusRequester
            onDispose { vm.focusRequester = null }
        }

        Surface(color = MaterialTheme.colors.background) {
            // isVerificationCodeMaxTries uses a strict greater-than. With
            // maximumTriesBeforeExpired at 3, it becomes true at a tries count of 4, not 3.
            VerificationViewContent(
                verificationCodeState = state.verificationCode,
                emailTextFieldState = state.email,
                focusRequester = focusRequester,
                isLoadingVerification = state.isLoadingVerification,
                isLoadingResend = state.isLoadingResend,
                isVerificationCodeMaxTries = state.triesVerificationCodeVerify > state.maximumTriesBeforeExpired,
                verificationCountdown = state.verificationCountdown,
                onTextChanged = vm::setVerificationCode,
                verifyCode = { vm.verifyCode() },
                resendCode = { vm.resendCode() },
                onResendCooldownExpired = { vm.stopVerificationCountdownTimer() }
            )
        }
    }

    /**
     * The receiver is AnimatedVisibilityScope, so this lambda can be passed as AnimatedVisibility
     * content. The body never uses the receiver.
     */
    val expiryTextContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // "30" is a fixed format argument for the expiry string. It is not read from state or
            // from the verification countdown.
            Text(
                text = stringResource(id = R.string.auth_register_verification_expire, "30"),
                color = LocalSYColors.current.secondaryText,
                fontSize = 12.sp,
                fontFamily = LocalSYFonts.current.bodyFontFamily
            )
        }
    }
}
