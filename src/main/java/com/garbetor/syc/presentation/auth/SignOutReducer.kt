/*
 * Builds the post-sign-out auth state by copying eighteen named fields from the view model's
 * initial state onto the current state. Fields it does not name, such as
 * triesVerificationCodeResend, keep their values across sign-out.
 */
package com.garbetor.syc.presentation.auth

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

// Restores most fields from the view model's initial state; the rest keep their current values.
class SignOutReducer (private val vm: AuthViewModel) : (SimpleContext<AuthState>) -> AuthState {
    /**
     * vm.initialState is read when invoke runs, not when the reducer is built. A new AuthState
     * field must be listed here if sign-out should reset it; otherwise copy keeps its current
     * value.
     */
    override fun invoke(context: SimpleContext<AuthState>): AuthState {
        return context.state.copy(
            isLoadingVerification = vm.initialState.isLoadingVerification,
            errorMessageResId = vm.initialState.errorMessageResId,
            userProfile = vm.initialState.userProfile,
            loginEmail = vm.initialState.loginEmail,
            loginPassword = vm.initialState.loginPassword,
            credential = vm.initialState.credential,
            signUpStepsCurIdx = vm.initialState.signUpStepsCurIdx,
            email = vm.initialState.email,
            userId = vm.initialState.userId,
            uuid = vm.initialState.uuid,
            phoneNumber = vm.initialState.phoneNumber,
            password = vm.initialState.password,
            confirmPassword = vm.initialState.confirmPassword,
            verificationCode = vm.initialState.verificationCode,
            nickname = vm.initialState.nickname,
            avatar = vm.initialState.avatar,
            validUserIdMap = vm.initialState.validUserIdMap,
            showRegisterProcess = vm.initialState.showRegisterProcess
        )
    }
}
