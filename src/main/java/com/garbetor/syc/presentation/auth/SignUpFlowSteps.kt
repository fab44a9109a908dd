package com.garbetor.syc.presentation.auth

import app.model.copy
import api.result.ApiResult
import app.api.dto.RequestLimitData
import app.api.dto.SignupResponse
import app.model.Credential
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState
import ph.SignUpInfo

/** The state changes signUpFlow makes, and the names it reads on the sign-up response. */

/** A first send shows the verification spinner, a resend the resend spinner. */
internal fun SimpleContext<AuthState>.signUpStartReducer(isResend: Boolean): AuthState =
    if (isResend) state.copy(isLoadingResend = true)
    else state.copy(isLoadingVerification = true)

internal fun SimpleContext<AuthState>.stopLoadingReducer(): AuthState =
    state.copy(isLoadingVerification = false, isLoadingResend = false)

/** Keeps the credential made for the new account (its keys and password hash). */
internal fun SimpleContext<AuthState>.signUpSuccessReducer(result: ApiResult.Success<Credential>): AuthState =
    state.copy(credential = result.data)

/** The seconds before another code may be asked for, when the server gives them. */
internal fun SimpleContext<AuthState>.signUpRetryReducer(response: SignupResponse): AuthState =
    state.copy(resendCountdown = response.data?.retryAfterSeconds)

/** A new code was sent: the resend spinner stops and the tries start again. */
internal fun SimpleContext<AuthState>.resendDoneReducer(): AuthState =
    state.copy(isLoadingResend = false, triesVerificationCodeVerify = 0)

/** The first code was sent and the code step is shown. */
internal fun SimpleContext<AuthState>.verifyDoneReducer(): AuthState =
    state.copy(isLoadingVerification = false, triesVerificationCodeVerify = 0)

/** Starts the code's countdown, replacing any running one, from the view model's (main) scope: a CountDownTimer needs a looper. */
internal fun AuthViewModel.startVerificationCountdownTimer(millisInFuture: Long) = launchCountdownTimer(millisInFuture)

internal val RequestLimitData.expirySeconds: Int?
    get() = expireInSeconds

internal val RequestLimitData.retrySeconds: Int?
    get() = retryAfterSeconds

/** The copy signUpFlow calls on the sign-up form (a Java class): fields not named keep their value. */
internal fun SignUpInfo.copy(
    email: String = this.email,
    userId: String = this.userId,
    uuid: String = this.uuid,
    phoneNumber: String = this.phoneNumber,
    password: String = this.password,
    nickname: String = this.nickname,
    verificationCode: String = this.verificationCode,
    credential: Credential = this.credential,
): SignUpInfo = SignUpInfo(email, userId, uuid, phoneNumber, password, nickname, verificationCode, credential)
