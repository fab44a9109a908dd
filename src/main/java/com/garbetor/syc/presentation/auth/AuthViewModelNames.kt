package com.garbetor.syc.presentation.auth

import kotlinx.coroutines.flow.StateFlow
import ph.AuthState

/** The auth state as the register and login screens read it. */
val AuthViewModel.stateFlow: StateFlow<AuthState>
    get() = container.stateFlow

val AuthViewModel.loginState: StateFlow<AuthState>
    get() = container.stateFlow

/** A sign-in or sign-up request is running. */
val AuthState.isLoading: Boolean
    get() = isLoadingVerification

/** Closes the register steps; [isSignUpFinished] tells whether the sign-up was completed. */
fun AuthViewModel.exitRegistration(isSignUpFinished: Boolean) =
    toggleRegisterProcess(false, isSignUpFinished)

/** The auth state as the register step views collect it. */
val AuthViewModel.state: StateFlow<AuthState>
    get() = container.stateFlow
