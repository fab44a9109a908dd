/*
 * Builds the forgot-password destination content by passing the controller, dialog controller and
 * reset-password view model to ForgotPasswordView together with a submit callback.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.auth.forgotpassword.ForgotPasswordView
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel

import dialog.DialogController

/**
 * The local named loading holds the composition's FocusManager. It goes with the controller into a
 * new AuthForgotPasswordSubmit on every composition, and that object serves as the view's submit
 * action.
 */
fun AuthForgotPasswordScreen(
    navController: NavHostController,
    forgotPasswordState: DialogController,
    resetPasswordViewModel: ResetPasswordViewModel
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val loading = LocalFocusManager.current
    ForgotPasswordView(navController, forgotPasswordState, resetPasswordViewModel,
        AuthForgotPasswordSubmit(loading, navController))
}
