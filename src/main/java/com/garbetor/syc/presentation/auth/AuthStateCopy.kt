package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import app.model.Credential
import app.model.UserProfile
import ph.AuthState
import sh.PhoneNumber

/**
 * The copy the view model and reducers of this package call on the auth state (a Java class):
 * every field not named keeps its current value.
 */
internal fun AuthState.copy(
    isLoadingVerification: Boolean = this.isLoadingVerification,
    isLoadingResend: Boolean = this.isLoadingResend,
    errorMessageResId: Int? = this.errorMessageResId,
    userProfile: UserProfile = this.userProfile,
    loginEmail: TextFieldValue = this.loginEmail,
    loginPassword: TextFieldValue = this.loginPassword,
    credential: Credential = this.credential,
    signUpStepsCurIdx: Int = this.signUpStepsCurIdx,
    email: String = this.email,
    userId: String = this.userId,
    uuid: String = this.uuid,
    phoneNumber: PhoneNumber = this.phoneNumber,
    password: TextFieldValue = this.password,
    confirmPassword: TextFieldValue = this.confirmPassword,
    verificationCode: String = this.verificationCode,
    nickname: TextFieldValue = this.nickname,
    triesVerificationCodeVerify: Int = this.triesVerificationCodeVerify,
    triesVerificationCodeResend: Int = this.triesVerificationCodeResend,
    resendCountdown: Int? = this.resendCountdown,
    verificationCountdown: Int = this.verificationCountdown,
    avatar: String = this.avatar,
    validUserIdMap: Map<String, String> = this.validUserIdMap,
    showEmailViewSignInBtn: Boolean = this.showEmailViewSignInBtn,
    showRegisterProcess: Boolean = this.showRegisterProcess,
    maximumTriesBeforeExpired: Int = this.maximumTriesBeforeExpired,
): AuthState = AuthState(
    isLoadingVerification,
    isLoadingResend,
    errorMessageResId,
    userProfile,
    loginEmail,
    loginPassword,
    credential,
    signUpStepsCurIdx,
    email,
    userId,
    uuid,
    phoneNumber,
    password,
    confirmPassword,
    verificationCode,
    nickname,
    triesVerificationCodeVerify,
    triesVerificationCodeResend,
    resendCountdown,
    verificationCountdown,
    avatar,
    validUserIdMap,
    showEmailViewSignInBtn,
    showRegisterProcess,
    maximumTriesBeforeExpired,
)
