/*
 * Renders the set-new-password step of a password reset flow, plus a small icon toggle for showing
 * or hiding password text. The screen holds no password text itself. Both fields read from
 * ResetPasswordViewModel's uiState and write back through updatePassword and
 * updateConfirmPassword, and only the validity flag lives locally. Next stays disabled until that
 * flag is true. Pressing it calls checkEmail with the email already held in the view model, and
 * the screen moves on only when that call's callback runs, while Back clears the view model state
 * before handing control to onBack.
 */
package com.garbetor.syc.presentation.auth.forgotpassword

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SetPasswordWithConfirm
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.uiState
import com.garbetor.syc.presentation.shared.reset_password.updatePassword
import com.garbetor.syc.presentation.shared.reset_password.updateConfirmPassword
import com.garbetor.syc.presentation.shared.reset_password.clearState
import com.garbetor.syc.presentation.shared.reset_password.checkEmail
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The lint suppression is needed because the Scaffold content lambda discards its padding
 * parameter, so the inner padding Scaffold supplies is never applied to the Column.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ForgotPasswordConfirmPassword(
    viewModel: ResetPasswordViewModel,
    onNext: () -> Unit,
    onBack: () -> Boolean,
    totalSteps: Int, step: Int
) {
    // Remembered so the same requester survives recomposition; it is handed to
    // SetPasswordWithConfirm.
    val focusRequester = remember { FocusRequester() }
    // This scope is tied to the composable's time in composition, and onNext is launched in it
    // from the checkEmail callback, so the launch does not run once the screen has left
    // composition.
    val scope = rememberCoroutineScope()

    // Starts false, so Next stays disabled until SetPasswordWithConfirm reports both fields valid
    // through onValidityChange.
    var isPasswordValid by remember { mutableStateOf(false) }
    val passwordLabel = stringResource(R.string.me_new_password)
    val confirmLabel = stringResource(R.string.me_confirm_new_password)

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            ScaffoldStepsTopBar(step, totalSteps) {
                // The view model state is reset before onBack runs, so navigation leaves this step
                // only after the shared state is cleared; the Boolean that onBack returns is
                // ignored here.
                viewModel.clearState()
                onBack()
            }
        },
        backgroundColor = MaterialTheme.colors.background,
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.auth_register_set_password),
                fontWeight = FontWeight.Bold,
                fontFamily = LocalSYFonts.current.primary,
                fontSize = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Collected inside the Column, so each change to uiState recomposes the fields and the
            // button's loading state.
            val uiState by viewModel.uiState.collectAsState()
            SetPasswordWithConfirm(
                value = uiState.password,
                onValueChange = { viewModel.updatePassword(it) },
                confirmValue = uiState.confirmPassword,
                onConfirmValueChange = { viewModel.updateConfirmPassword(it) },
                onIsValid = { isValid ->
                    isPasswordValid = isValid
                },
                focusRequester = focusRequester,
                label = passwordLabel,
                confirmLabel = confirmLabel
            )

            Spacer(modifier = Modifier.height(16.dp))
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.auth_next).uppercase(Locale.ROOT),
                onClick = {
                    viewModel.checkEmail(viewModel.uiState.value.email.text, {
                        scope.launch {
                            onNext()
                        }
                    })
                },
                enabled = isPasswordValid,
                singleLine = true,
                backgroundColor = LocalSYColors.current.primary,
                contentColor = Color.White,
                isLoading = uiState.isLoadingResend
            )
        }
    }
}

/**
 * Stateless: it shows icon_eye when passwordVisible is true and icon_unseen otherwise, and reports
 * the flipped value, so the caller must store it and pass it back for the icon to change.
 */
@Composable
fun TextFieldVisibleIconButton(
    passwordVisible: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The clickable sets indication to null, so a tap gives no ripple feedback.
    Icon(
        modifier = Modifier
            .size(20.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) {
                // Sends the inverse of the current flag; with passwordVisible false, a tap calls
                // onClick(true).
                onClick(!passwordVisible)
            },
        painter = painterResource(if (passwordVisible) R.drawable.icon_eye else R.drawable.icon_unseen),
        contentDescription = null,
    )
}
