package com.garbetor.syc.presentation.auth.forgotpassword

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import dialog.DialogController

/**
 * The forgot-password steps inside the auth host: the email, the new password (whose Next asks
 * the server to e-mail a code), then the code, which is sent with the new password. Back goes one step back, and from the first step leaves
 * through [backAction]; finishing the last step leaves the same way.
 */
@Composable
fun ForgotPasswordView(
    navController: NavHostController,
    dialogViewController: DialogController,
    viewModel: ResetPasswordViewModel,
    backAction: () -> Unit,
) {
    val totalSteps = 3
    var step by rememberSaveable { mutableIntStateOf(1) }

    BackHandler {
        if (step > 1) step -= 1 else backAction()
    }

    when (step) {
        1 -> ForgotPasswordEmail(
            step = step,
            viewModel = viewModel,
            totalSteps = totalSteps,
            onBack = backAction,
            onNext = { step = 2 },
        )
        // The new password is set before the code is asked for: its Next asks the server to
        // e-mail the code, and the code step then sends both.
        2 -> ForgotPasswordConfirmPassword(
            viewModel = viewModel,
            onNext = { step = 3 },
            onBack = {
                step = 1
                true
            },
            totalSteps = totalSteps,
            step = step,
        )
        else -> ForgotPasswordVerification(
            viewModel = viewModel,
            onNext = backAction,
            onBack = { step = 2 },
            step = step,
            totalSteps = totalSteps,
        )
    }
}
