/*
 * Requests a password-reset verification code for an email by calling authForgetPasswordUseCase
 * inside an Orbit intent, with verification loading shown first. On success with a request-limit
 * expiry, the response goes into state and the verification countdown restarts from that expiry.
 * On failure, the request is marked failed and the error code picks a dialog or a login redirect,
 * emitted on actionFlow. onComplete is invoked only on the success path, after loading ends.
 */
package com.garbetor.syc.presentation.shared.reset_password

import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.format.AppLogger
import app.resetpassword.ResetPasswordAction.RedirectToOriginalLogin
import app.resetpassword.ResetPasswordAction.ShowDialog
import com.garbetor.syc.R
import com.garbetor.syc.data.network.auth.forgetpassword.response.ForgetPasswordResponse
import com.garbetor.syc.presentation.shared.dialog.DialogType
import json.pretty.GsonPrettyPrinter
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

internal fun ResetPasswordViewModel.resetPasswordGetCode(
    email: String,
    onComplete: (() -> Unit)? = null,
) = intent {
    // Password and verification code are passed as null, so the email is the only value given to
    // the use case.
    reduce { startVerificationLoading() }
    val resource =
        authForgetPasswordUseCase(
            email = email,
            password = null,
            verificationCode = null,
        )
    when (resource) {
        is ApiResult.Success -> {
            AppLogger.logDebug(
                title = "ResetPasswordViewModel",
                debugText =
                    "ResetPasswordVieModel.resetPasswordGetCode: ${
                        GsonPrettyPrinter.toPrettyJson(resource.data)
                    }",
            )
            val data = resource.data as ForgetPasswordResponse
            // Without requestLimitData or an expiry, the response is not stored and no countdown
            // starts, but loading still ends below.
            data.requestLimitData?.expireInSeconds?.let { seconds ->
                reduce { showVerificationResponse(data) }
                clearVerificationCountdown()
                // The expiry is converted to milliseconds, so 60 seconds becomes 60000L.
                startVerificationCountdownTimer(seconds * 1000L)
            }
            reduce { endVerificationLoading() }
            onComplete?.invoke()
        }

        is ApiResult.Failure -> {
            AppLogger.logDebug(
                title = "ResetPasswordViewModel",
                debugText = "resetPasswordGetCode: ${GsonPrettyPrinter.toPrettyJson(resource)}",
            )
            try {
                // A null data makes this cast throw NullPointerException, which skips the
                // failed-state update and goes straight to the catch dialog.
                val data = resource.data as ForgetPasswordResponse
                reduce { markVerificationRequestFailed() }
                when (resource.errCode) {
                    205056 -> {
                        // A missing requestLimitData or retryAfterSeconds falls back to
                        // Int.MAX_VALUE and takes the else branch, so the !! below only sees
                        // non-null values; for example, 10 shows the wait dialog with 10, while 30
                        // resets the code state.
                        if ((data.requestLimitData?.retryAfterSeconds ?: Int.MAX_VALUE) <= 15) {
                            actionFlow.emit(
                                ShowDialog(
                                    contentResId = R.string.err_wait_new_verification_code,
                                    content = context.resources.getString(
                                        R.string.err_wait_new_verification_code,
                                        data.requestLimitData!!.retryAfterSeconds!!
                                    ),
                                    type = DialogType.Message,
                                )
                            )
                        } else {
                            // Any running countdown is cancelled (countDownTimer may be null)
                            // before the verification code state is reset.
                            countDownTimer?.cancel()
                            reduce { resetVerificationCode() }
                            actionFlow.emit(
                                ShowDialog(
                                    contentResId = R.string.err_exceeded_verification_code_sent,
                                    content = context.resources.getString(R.string.err_exceeded_verification_code_sent),
                                    type = DialogType.Message,
                                )
                            )
                        }
                    }

                    202002 -> {
                        // Because emit suspends, the redirect is sent from a coroutine launched on
                        // viewModelScope inside the checkEmail callback; an absent exist becomes
                        // an empty email, and the requested email is passed as
                        // verificationObjectUuid.
                        checkEmail {
                            viewModelScope.launch {
                                actionFlow.emit(
                                    RedirectToOriginalLogin(
                                        email = it.exist ?: "",
                                        verificationObjectUuid = email,
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // Any other error code gets a generic send-failure dialog with no
                        // formatted content.
                        actionFlow.emit(
                            ShowDialog(
                                contentResId = R.string.auth_send_verification_code_fail,
                                type = DialogType.Message,
                            ),
                        )
                    }
                }
            } catch (e: NullPointerException) {
                // Reached when the response data is null or a null is hit inside the branches
                // above; a general error dialog is shown instead.
                actionFlow.emit(
                    ShowDialog(
                        contentResId = R.string.me_verification_error_ocurred,
                        type = DialogType.Message,
                    ),
                )
            }
        }
    }
}
