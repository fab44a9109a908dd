/*
 * Supplies the password step as a composable lambda that casts the view model to AuthViewModel and
 * collects its state. It feeds the password, the confirm password and the loading flag to
 * PasswordViewContent. Each field edit goes to its matching setter, and the submit action goes to
 * vm.signUp().
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.state

object PasswordViewSingletons {
    val passwordViewContent: @Composable (
        onNext: () -> Unit, 
        onPrevious: () -> Unit, 
        onSignUp: () -> Unit, 
        viewModel: ViewModel
    ) -> Unit = { onNext, onPrevious, _, viewModel ->
        val vm = viewModel as AuthViewModel
        val state by vm.state.collectAsState()
        PasswordViewContent(
            isLoadingVerification = state.isLoadingVerification,
            passwordState = state.password,
            onPasswordChange = vm::setPassword,
            confirmPasswordState = state.confirmPassword,
            onConfirmPasswordChange = vm::setConfirmPassword,
            onSignIn = { vm.signUp() }
        )
    }
}
