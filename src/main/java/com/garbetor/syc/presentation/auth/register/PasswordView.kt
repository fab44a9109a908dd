/*
 * Renders the registration step where the user sets a password, confirms it and then moves on with
 * a Next button. The caller owns both field values and receives every edit through callbacks. The
 * shared password component decides whether the pair is valid and reports it back; that result is
 * kept in local state and gates the button. Focus is placed on the password field when the view
 * first appears, and it is cleared by tapping the background or pressing the button, before
 * onSubmit runs.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SetPasswordWithConfirm as SetPasswordConfirm
import com.garbetor.syc.utils.customClickable

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.font.FontWeight

/**
 * The text itself is not held here: password and confirmPassword change only when the caller
 * updates them in response to the change callbacks. The enabled flag goes to the button as
 * innerEnabled, separate from the validity gate.
 */
@Composable
fun PasswordContentView(
    enabled: Boolean = false,
    password: TextFieldValue,
    onPasswordChange: (TextFieldValue) -> Unit,
    confirmPassword: TextFieldValue,
    onConfirmPasswordChange: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit
) {
    // Starts false until a password field reports focus
    // through the callback below.
    var passwordFocused by remember { mutableStateOf(false) }
    // Validity is decided inside SetPasswordConfirm and pushed here through onIsValid. Because it
    // starts false, Next stays disabled until the component first reports a valid pair.
    var passwordValid by remember { mutableStateOf(false) }

    // remember keeps one FocusRequester across recompositions, so the effect below targets the
    // same requester that is attached to the field.
    val passwordFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Move focus to the password field when the view first appears
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so recompositions do not request focus again. onDispose has
        // nothing to release.
        passwordFocusRequester.requestFocus()
        onDispose { }
    }

    val onPasswordFocusChange = { focused: Boolean ->
        passwordFocused = focused
    }

    // Tapping anywhere on the column outside the fields clears focus from whichever field holds
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .customClickable { focusManager.clearFocus() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.auth_register_set_password),
            fontWeight = FontWeight.Light,
            fontSize = 24.sp,
            color = Color.Black,
            fontFamily = LocalSYFonts.current.fontFamily,
        )

        Spacer(Modifier.padding(vertical = 16.dp))

        // Both values and both change callbacks pass straight through, so edits reach the caller
        // unchanged. This view only listens for validity and focus.
        SetPasswordConfirm(
            value = password,
            onValueChange = onPasswordChange,
            confirmValue = confirmPassword,
            onConfirmValueChange = onConfirmPasswordChange,
            onIsValid = { passwordValid = it },
            onFocusChanged = onPasswordFocusChange,
            focusRequester = passwordFocusRequester,
            label = stringResource(id = R.string.me_new_password),
            confirmLabel = stringResource(id = R.string.me_confirm_new_password)
        )

        Spacer(Modifier.padding(vertical = 8.dp))

        SYCTextButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.auth_next),
            backgroundColor = LocalSYColors.current.buttonBackground,
            contentColor = Color.White,
            enabled = passwordValid,
            enableRipple = true,
            innerEnabled = enabled,
            onClick = {
                focusManager.clearFocus()
                onSubmit()
            }
        )
    }
}

val passwordContentLambda: @Composable (() -> Unit, () -> Unit, () -> Unit, ViewModel) -> Unit = { _, _, _, _ ->

}
