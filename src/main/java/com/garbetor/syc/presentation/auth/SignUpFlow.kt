/*
 * Runs the two-step sign-up and verification-code request inside an Orbit intent, either as a
 * first send or as a resend. It first obtains a credential from signUpCredentialUseCase, then
 * passes a SignUpInfo carrying that credential to signUpUseCase. On success it updates state
 * through several reducers, restarts the verification countdown when the server returns an expiry,
 * stores the user id, and then either finishes the resend or advances to the next step. On failure
 * it maps server result codes to message dialogs on sideEffectChannel, and every failed or
 * unrecognised result ends with stopLoadingReducer.
 */
package com.garbetor.syc.presentation.auth

import app.model.copy
import api.result.ApiResult
import app.format.AppLogger
import ph.AuthEvent
import ph.AuthState
import ph.SignUpInfo
import com.garbetor.syc.R
import com.garbetor.syc.data.network.auth.signup.response.SignupResponse
import com.garbetor.syc.presentation.shared.dialog.DialogType
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

suspend fun AuthViewModel.signUpFlow(
    ctx: SimpleSyntax<AuthState, *>,
    isResend: Boolean,
) {
    // While a verification request is already marked as loading, a second call returns at once,
    // with no network call and no state change.
    if (ctx.state.isLoadingVerification) return

    // This reduce runs before ctx.state is read below, so SignUpInfo is built from the state that
    // signUpStartReducer produced.
    ctx.reduce { signUpStartReducer(isResend) }

    // Only email, userId, uuid and the password text come from state; the remaining positional
    // arguments are null or the fixed 360.
    val signUpInfo = ctx.state.run {
        SignUpInfo(
            email,
            userId,
            uuid,
            null, password.text, null, null, null, 360
        )
    }

    // The password is replaced by a copy holding "***" before pretty-printing, so the log line
    // never contains the real password.
    AppLogger.logDebug(
        "AuthViewModel",
        "AuthViewModel.signUp => signUpInfo: ${GsonPrettyPrinter.toPrettyJson(signUpInfo.copy(password = "***"))}"
    )

    // 1st: Credentials
    when (val result = signUpCredentialUseCase(signUpInfo)) {
        is ApiResult.Success -> {
            val credential = result.data
            // The credential from step one is attached to a copy of signUpInfo, and that copy is
            // the request for step two.
            val newSignUpInfo = signUpInfo.copy(credential = credential)

            // 2nd: Sign up & verification
            when (val regResult = signUpUseCase(newSignUpInfo)) {
                is ApiResult.Success -> {
                    AppLogger.logDebug(
                        "AuthViewModel",
                        "AuthViewModel.signUp success => credential: ${GsonPrettyPrinter.toPrettyJson(regResult.data)}"
                    )
                    // signUpSuccessReducer receives the credential result from step one, not the
                    // registration result.
                    ctx.reduce { signUpSuccessReducer(result) }
                    // The countdown is restarted only when the server sends expirySeconds; seconds
                    // are turned into milliseconds, so 300 becomes 300000.
                    regResult.data.data.expirySeconds?.let { expirySeconds ->
                        ctx.reduce { signUpRetryReducer(regResult.data) }
                        stopVerificationCountdownTimer()
                        startVerificationCountdownTimer(expirySeconds * 1000L)
                    }
                    // The stored id comes from the credential, not from the userId typed into
                    // state.
                    dataStoreManager.setValue("user_id", credential.userId)
                    // A resend stays on the current screen and only clears its resend flag; a
                    // first send calls nextStep before verifyDoneReducer.
                    if (isResend) {
                        ctx.reduce { resendDoneReducer() }
                    } else {
                        nextStep()
                        ctx.reduce { verifyDoneReducer() }
                    }
                }

                is ApiResult.Failure -> {
                    try {
                        // The failure payload is read as SignupResponse so that its result code
                        // and retry data can be inspected.
                        val response = regResult.data as SignupResponse
                        AppLogger.logError(
                            "AuthViewModel",
                            "AuthViewModel.signUp failed: ${GsonPrettyPrinter.toPrettyJson(response)} "
                        )

                        when (response.result.code) {
                            // verification code sent too often
                            205056 -> {
                                // With a retry wait of 15 seconds or less, for example 10, a wait
                                // dialog shows that number; a null or longer wait, for example 30,
                                // stops the timer and shows the sending-limit message instead.
                                response.data.retrySeconds.let { retrySeconds ->
                                    if (retrySeconds != null && retrySeconds <= 15) {
                                        sideEffectChannel.emit(
                                            AuthEvent.Dialog2(
                                                null, R.string.err_wait_new_verification_code,
                                                DialogType.Message, applicationContext.resources.getString(
                                                    R.string.err_wait_new_verification_code,
                                                    retrySeconds,
                                                ),
                                                0,
                                            )
                                        )
                                    } else {
                                        stopVerificationCountdownTimer()
                                        ctx.reduce { stopLoadingReducer() }
                                        sideEffectChannel.emit(
                                            AuthEvent.Dialog2(
                                                null, R.string.err_exceeded_verification_code_sent,
                                                DialogType.Message, applicationContext.resources.getString(
                                                    R.string.err_exceeded_verification_code_sent,
                                                ),
                                                0,
                                            )
                                        )
                                    }
                                }
                            }

                            // deleted account
                            205074 -> {
                                sideEffectChannel.emit(
                                    AuthEvent.Dialog2(
                                        null, R.string.auth_sign_in_deleted_account,
                                        DialogType.Message, null, 0,
                                    )
                                )
                            }

                            // deactivated account
                            205075 -> {
                                sideEffectChannel.emit(
                                    AuthEvent.Dialog2(
                                        null, R.string.sign_in_account_deactivated,
                                        DialogType.Message, null, 0,
                                    )
                                )
                            }

                            else -> sideEffectChannel.emit(
                                AuthEvent.Dialog2(
                                    null, regResult.errMsgResId
                                        ?: R.string.err_sign_up_failed,
                                    DialogType.Message, null, 0,
                                )
                            )
                        }
                    } catch (e: NullPointerException) {
                        // A null met while reading the response fields falls back to a generic
                        // dialog saying the code could not be sent.
                        sideEffectChannel.emit(
                            AuthEvent.Dialog2(
                                null, R.string.auth_send_verification_code_fail,
                                DialogType.Message, null, 0,
                            )
                        )
                    } finally {
                        // The finally block clears loading on every registration failure, whether
                        // a dialog was shown or the null fallback was taken.
                        ctx.reduce { stopLoadingReducer() }
                    }
                }

                else -> ctx.reduce { stopLoadingReducer() }
            }
        }

        is ApiResult.Failure -> {
            // When the credential call fails, the whole result is logged and only the loading
            // state is cleared; no dialog is emitted.
            AppLogger.logError(
                "AuthViewModel",
                "AuthViewModel.signUp authSignUpCredentialUseCase Failure => credential: ${GsonPrettyPrinter.toPrettyJson(result)}"
            )
            ctx.reduce { stopLoadingReducer() }
        }

        else -> ctx.reduce { stopLoadingReducer() }
    }
}
