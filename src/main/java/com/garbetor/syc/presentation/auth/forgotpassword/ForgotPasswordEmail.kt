/*
 * Shows the email step of a password reset: a step top bar, a heading and description, an email
 * field and a Next button. The screen keeps no state of its own. It reads the email and the
 * loading flags from the ResetPasswordViewModel state flow and sends every keystroke back through
 * setEmail, so the view model drives the text field. The caller decides what happens next through
 * onNext, and the top bar's onBack handles going back.
 */
package com.garbetor.syc.presentation.auth.forgotpassword

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.state
import com.garbetor.syc.presentation.shared.reset_password.isLoading
import com.garbetor.syc.presentation.shared.reset_password.isProcessing
import com.garbetor.syc.utils.isValidEmail as isEmail
import com.garbetor.syc.utils.isPlayProtectedEmail

/**
 * The Scaffold content lambda ignores the padding it receives, which is what this suppression
 * covers. The column below supplies its own padding instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ForgotPasswordEmail(
    step: Int,
    viewModel: ResetPasswordViewModel,
    totalSteps: Int,
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    // This is read outside the Scaffold content so the Next click handler can dismiss the keyboard
    // after it calls onNext.
    val focusManager = LocalFocusManager.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ScaffoldStepsTopBar(step, totalSteps, onBack = onBack)
        },
        backgroundColor = MaterialTheme.colors.background,
    ) {
        // Collecting inside the content lambda means a state change recomposes this part of the
        // screen. Each keystroke goes to setEmail and comes back here as the new email.
        val state by viewModel.state.collectAsState()
        val email = state.email

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.auth_reset_password),
                fontSize = 24.sp,
                fontFamily = LocalSYFonts.current.main
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.auth_set_email_desc),
                color = LocalSYColors.current.secondaryText,
                fontSize = 18.sp,
                fontFamily = LocalSYFonts.current.main
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The format error appears only once something is typed. Blank text gives an empty
            // message, so an untouched or cleared field shows no error even though it is not a
            // valid email.
            SYCTextField(
                value = email,
                onValueChanged = { viewModel.setEmail(it) },
                placeholder = stringResource(id = R.string.auth_email),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                errorMessage = if (!email.text.isEmail() && email.text.isNotBlank()) {
                    stringResource(id = R.string.auth_email_format_error)
                } else "",
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The button is enabled by isPlayProtectedEmail, which is a separate check from the
            // isEmail one behind the field's error message. A click calls onNext first and then
            // force-clears focus, which also hides the keyboard. The button shows its loading
            // state while either isLoading or isProcessing is set.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.auth_next).uppercase(),
                onClick = {
                    onNext()
                    focusManager.clearFocus(true)
                },
                isEnabled = email.text.isPlayProtectedEmail(),
                isOutlined = true,
                backgroundColor = LocalSYColors.current.primary,
                contentColor = Color.White,
                isLoading = state.isLoading || state.isProcessing
            )

        }

    }

}
