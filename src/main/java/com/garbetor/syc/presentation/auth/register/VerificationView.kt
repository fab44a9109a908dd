/*
 * Shows the email verification step of registration: a title, a description that includes the
 * email, a numeric code field, an expiry notice, a main button that crossfades between Done and
 * Resend, and a resend link. The field's text and cursor live in a local TextFieldValue. It is
 * seeded from and kept in step with the verificationCode parameter, and each edit goes out through
 * onVerificationCodeChange. Focus is requested on first composition and again on every resume, and
 * onExit runs when the view leaves composition. The lambda at the end casts a generic ViewModel to
 * RegisterViewModel and maps its state and actions onto these parameters.
 */
package com.garbetor.syc.presentation.auth.register

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalThemeColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalThemeTypography
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.compactTextField
import com.garbetor.syc.presentation.shared.ext.LifecycleEventListener
import com.garbetor.syc.utils.clearFocusOnTap

@Composable
fun VerificationViewContent(
    modifier: Modifier = Modifier,
    verificationCode: String = "",
    email: String = "",
    focusRequester: FocusRequester,
    isDoneEnabled: Boolean = false,
    isSendEnabled: Boolean = false,
    isResendVisible: Boolean = false,
    timeLeftMillis: Long = 300000,
    onVerificationCodeChange: (String) -> Unit,
    onVerificationCodeResend: () -> Unit,
    onVerificationCodeVerify: () -> Unit,
    onExit: () -> Unit,
) {
    // remember has no key, so verificationCode only seeds this state on the first composition,
    // with the cursor placed after the last character. Later outside changes reach it through the
    // LaunchedEffect below.
    val textFieldValue =
        remember { mutableStateOf(TextFieldValue(verificationCode, TextRange(verificationCode.length))) }

    // The Unit key makes this effect run once. onExit is called only when the whole view is
    // removed from composition, not on each recomposition.
    DisposableEffect(Unit) {
        onDispose { onExit() }
    }

    // Runs again whenever the parameter changes and replaces only the text. The previous selection
    // is kept, so a local edit that comes back through the ViewModel does not move the cursor.
    LaunchedEffect(verificationCode) {
        textFieldValue.value = textFieldValue.value.copy(
            text = verificationCode
        )
    }

    // Runs once on entry so the keyboard can open on the code field without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Requests focus again on each ON_RESUME, for example after the user returns from another app
    // to copy the code. Every other lifecycle event is ignored.
    LifecycleEventListener { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                focusRequester.requestFocus()
            }

            else -> Unit
        }
    }

    val focusManager = LocalFocusManager.current

    // The caller's modifier is chained after the background, width, padding and tap handler, so it
    // applies on top of these rather than replacing them. Tapping the column clears focus from the
    // field.
    Column(
        Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clearFocusOnTap {
                focusManager.clearFocus()
            }
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.auth_register_verification_title),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Light,
            fontFamily = LocalThemeTypography.current.primary
        )

        Spacer(modifier = Modifier.padding(vertical = 8.dp))

        Text(
            text = stringResource(R.string.auth_register_verification_desc, email),
            color = LocalThemeColors.current.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = LocalThemeTypography.current.secondary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.padding(vertical = 25.dp))

        val cursorColor = colorResource(id = R.color.cursor_color_blue)

        // The local state is updated before the callback so the cursor and selection follow the
        // user's typing, and the callback then passes out only the plain text. The Send IME action
        // calls the same verify callback as the Done button.
        compactTextField(
            modifier = Modifier.fillMaxWidth(),
            value = textFieldValue.value,
            onValueChange = {
                textFieldValue.value = it
                onVerificationCodeChange(it.text)
            },
            focusRequester = focusRequester,
            label = "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Send
            ),
            keyboardActions = KeyboardActions(onSend = {
                onVerificationCodeVerify()
            }),
            cursorColor = cursorColor
        )

        Spacer(modifier = Modifier.padding(vertical = 3.dp))

        // initialHeight returns the full height, so the vertical expand starts at full size and
        // the visible entrance comes mostly from the fade. The exit animation below mirrors this.
        val expiryTextEnterAnim = fadeIn(
            initialAlpha = 0f
        ) + expandVertically(
            initialHeight = { it }
        )

        val expiryTextExitAnim = fadeOut(
            targetAlpha = 0f
        ) + shrinkVertically(
            targetHeight = { it }
        )

        // The notice shows while timeLeftMillis is positive. With the default of 300000 it stays
        // visible unless the caller passes zero or less.
        AnimatedVisibility(
            visible = timeLeftMillis > 0,
            enter = expiryTextEnterAnim,
            exit = expiryTextExitAnim,
            content = {
                Text(
                    text = stringResource(id = R.string.auth_register_verification_code_expires),
                    color = LocalThemeColors.current.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        )

        Spacer(modifier = Modifier.padding(vertical = 8.dp))

        // Crossfade animates between the two buttons whenever isResendVisible flips. true shows
        // the resend button and false shows Done.
        Crossfade(isResendVisible) {
            if (it) {
                SYCTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onVerificationCodeResend,
                    text = stringResource(id = R.string.auth_register_verification_send).uppercase(),
                    isEnabled = true,
                    hasBackground = true,
                    backgroundColor = LocalThemeColors.current.primary,
                    textColor = Color.White,
                    isLoading = isSendEnabled
                )
            } else {
                // Enabled only when the code has five or more characters: "1234" leaves Done
                // disabled and "12345" enables it. The isNotEmpty check is already covered by the
                // length test.
                SYCTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onVerificationCodeVerify,
                    text = stringResource(id = R.string.auth_done).uppercase(),
                    isEnabled = verificationCode.isNotEmpty() && verificationCode.length > 4,
                    hasBackground = true,
                    backgroundColor = LocalThemeColors.current.primary,
                    textColor = Color.White,
                    isLoading = isDoneEnabled
                )
            }
        }

        Spacer(modifier = Modifier.padding(vertical = 16.dp))

        // Resend Code Section
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // This link calls the resend callback whatever the timer shows, so a new code can be
            // requested while the old one is still valid.
            Text(
                text = stringResource(id = R.string.auth_register_verification_resend),
                color = LocalThemeColors.current.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalThemeTypography.current.primary,
                textDecoration = TextDecoration.None,
                modifier = Modifier.clickable(
                    onClick = {
                        onVerificationCodeResend()
                    }
                )
            )
        }

    }

}

/**
 * The three function parameters of the slot are ignored and only the ViewModel is used. The cast
 * throws ClassCastException for any ViewModel that is not a RegisterViewModel. The resend button
 * appears once timeRemaining reaches zero or below. Every value is read during composition, so
 * updates show only when these ViewModel properties trigger recomposition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
val verificationViewLambda: @Composable (() -> Unit, () -> Unit, () -> Unit, ViewModel) -> Unit =
    { _, _, _, viewModel ->
        VerificationViewContent(
            verificationCode = (viewModel as RegisterViewModel).verificationCode,
            email = viewModel.email,
            focusRequester = viewModel.verificationFocusRequester,
            timeLeftMillis = viewModel.timeRemaining,
            isResendVisible = viewModel.timeRemaining <= 0L,
            isSendEnabled = viewModel.verificationCode.length > 4,
            onVerificationCodeVerify = {
                viewModel.completeVerificationClicked()
            },
            onVerificationCodeChange = {
                viewModel.setVerificationCode(it)
            },
            onVerificationCodeResend = {
                viewModel.requestVerificationClicked()
            },
            onExit = {
                viewModel.onResetViewState()
            }
        )
    }
