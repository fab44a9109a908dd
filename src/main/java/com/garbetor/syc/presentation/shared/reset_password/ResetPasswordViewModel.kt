/*
 * Runs a reset-password screen through an Orbit container that holds ResetPasswordState. The
 * setters clean the user's input before storing it in that state. resetPasswordGetCode checks the
 * e-mail with authSignUpCheckEmailUseCase. resetPasswordConfirm sends the e-mail, password and
 * code to authForgetPasswordUseCase, counts each try and picks an error dialog when the call
 * fails. One-off UI events such as dialogs and timer signals are not kept in state: they go
 * through emitter, and the UI receives them only through CollectSideEffect. The loading flags
 * isLoadingResend and isLoadingVerification are set before each request and cleared again on each
 * branch.
 */
package com.garbetor.syc.presentation.shared.reset_password

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garbetor.syc.R
import com.garbetor.syc.domain.usecase.auth.AuthForgetPasswordUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCheckEmailUseCase
import com.garbetor.syc.presentation.shared.dialog.DialogType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.format.AppLogger
import api.result.ApiResult
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.resetpassword.ResetPasswordAction
import app.resetpassword.ResetPasswordState

class ResetPasswordViewModel(
    val authForgetPasswordUseCase: AuthForgetPasswordUseCase,
    val authSignUpCheckEmailUseCase: AuthSignUpCheckEmailUseCase,

    private val applicationContext: Context
) : ViewModel(), ContainerHost<ResetPasswordState, ResetPasswordAction> {

    /**
     * Only cancelled and cleared in this class, by stopVerificationCountdownTimer.
     */
    internal var countDownTimer:CountDownTimer?=null
    var focusRequester: FocusRequester? = null

    /**
     * Starts from a default ResetPasswordState(). The trailing block is Orbit's onCreate hook, and
     * it only prints a message.
     */
    override val container = container<ResetPasswordState, ResetPasswordAction>(ResetPasswordState()){
        println("container  action ")
    }

    /**
     * Has no replay and no buffer. With no collector, an emitted action is dropped. With a
     * collector, emit suspends until the collector has taken the action.
     */
    internal val emitter = MutableSharedFlow<ResetPasswordAction>()
    private val sideEffects = emitter.asSharedFlow()

    @Composable
    fun CollectSideEffect(handler: (ResetPasswordAction) -> Unit) {
        // Keyed on Unit, so collection starts once when the composable enters composition and
        // stops when it leaves. It is not restarted on recomposition, so the handler from the
        // first composition stays in use.
        LaunchedEffect(Unit) {
            sideEffects.collect { handler(it) }
        }
    }

    fun resendCode() = intent {
        // Ignores repeated taps while a resend request is still running.
        if (state.isLoadingResend) return@intent
        reduce {
            this.state.copy(isLoadingResend = true)
        }
        // Starts a separate intent and does not wait for it. That intent sets isLoadingResend
        // again and clears it when it finishes.
        resetPasswordGetCode(state.email.text)

    }

    fun resetPasswordGetCode(
        email: String,
        onComplete: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) = intent {
        // Only an empty string is caught here. The use case is not called; the user gets the
        // invalid-email dialog and the resend flag is cleared.
        if (email.isEmpty()){
            println("resetPasswordGetCode failure email empty")
            emitter.emit(
                ResetPasswordAction.ShowDialog(
                    R.string.msg_error, R.string.err_valid_email_address, null,
                    DialogType.Message, 0
                )
            )
            reduce {
                this.state.copy(isLoadingResend = false)
            }
            return@intent
        }
        else{
            reduce { this.state.copy(isLoadingResend = true) }


            // Any result other than Success, failures included, is treated the same as an invalid
            // e-mail.
            authSignUpCheckEmailUseCase.invoke(email).let { result ->
                if (result is ApiResult.Success<*>) {
                    println("resetPasswordGetCode success ${result.data}")
                    reduce {
                        this.state.copy(isLoadingResend = false)
                    }
                    // Tells the collector to show the resend message, with the value 30L and the
                    // flag true.
                    emitter.emit(
                        ResetPasswordAction.IsLoadingResendMessageVisibleAndTimer(
                            30L, true
                        )
                    )
                    // Runs after the emit returns, so when a collector is active the action has
                    // already been delivered.
                    onComplete?.invoke()


                }
                else{
                    println("resetPasswordGetCode failure")
                    emitter.emit(
                        ResetPasswordAction.ShowDialog(
                            R.string.msg_error, R.string.err_valid_email_address, null,
                            DialogType.Message, 0
                        )
                    )
                    reduce {
                        this.state.copy(isLoadingResend = false)
                    }
                    return@intent
                }
            }
        }

    }

    fun resetPasswordConfirm(email: String, password: String, code: String)
    = intent {
        // The try is counted before the expiry check, so a submit on an expired code still adds to
        // triesVerificationCodeVerify.
        reduce {
           this.state.copy(
                isLoadingVerification = true,
                triesVerificationCodeVerify = state.triesVerificationCodeVerify.plus(1)
            )
        }
        // A verificationCountdown of 0 means the code has expired, so the request is never sent.
        if (state.verificationCountdown == 0L) {
            emitter.emit(
                ResetPasswordAction.ShowDialog(
                    null, R.string.err_expired_this_verification_code, null,
                    DialogType.Message, 0
                )
            )
            reduce {
                this.state.copy(isLoadingVerification = false)
            }
        } else {
            authForgetPasswordUseCase.invoke(email, password, code).let { result ->
                if (result is ApiResult.Success<*>) {
                    AppLogger.d("ResetPasswordViewModel", "resetPasswordConfirm success $email")
                    reduce {
                        this.state.copy(isLoadingVerification = false)
                    }
                    emitter.emit(ResetPasswordAction.EmailSuccess(email))


                } else if (result is ApiResult.Failure) {
                    AppLogger.d("ResetPasswordViewModel", "resetPasswordConfirm failure $email")
                    reduce {
                        this.state.copy(isLoadingVerification = false)
                    }
                    when {
                        // The check uses a strict >, and tries already includes this attempt. With
                        // maximumTriesBeforeExpired = 3, failures 1 to 3 show the incorrect-code
                        // dialog and the fourth shows the expired one. The countdown is checked
                        // again because it may reach 0 while the request is running.
                        state.triesVerificationCodeVerify > state.maximumTriesBeforeExpired || state.verificationCountdown == 0L -> {
                            emitter.emit(
                                ResetPasswordAction.ShowDialog(
                                    null, R.string.err_expired_this_verification_code, null,
                                    DialogType.Message, 0
                                )
                            )
                        }

                        else -> {
                            emitter.emit(
                                ResetPasswordAction.ShowDialog(
                                    null, R.string.err_incorrect_verification_code, null,
                                    DialogType.Message, 0
                                )
                            )
                        }
                    }
                } else {
                    // A result that is neither Success nor Failure only clears the loading flag
                    // and shows no dialog.
                    reduce {
                        this.state.copy(isLoadingVerification = false)
                    }
                }

            }


        }
    }

    /**
     * Asks the server to e-mail a code to [email] before a password change (the profile's
     * verification modal), as the forgot-password steps do: the code's countdown starts on
     * success.
     */
    fun sendVerificationCode(email: String) = checkEmail(email) {}

    /** Sends the new password with the code the user typed in the verification modal. */
    fun submitCode(email: String, password: String, code: String) =
        resetPasswordConfirm(email, password, code)

    /**
     * Both password fields use sanitizeTextPassword, while the e-mail and code fields use
     * sanitizeText. copy replaces only the text and keeps the field's selection.
     */
    fun setConfirmPassword(confirmPassword: TextFieldValue) = intent {
        val sanitizedText = ValidationForm.sanitizeTextPassword(confirmPassword.text)

        reduce {
            this.state.copy(confirmPassword =confirmPassword.copy(text = sanitizedText))
        }
    }

    fun setEmail(email: TextFieldValue) = intent {
        val sanitizedText = ValidationForm.sanitizeText(email.text)

        reduce {
            this.state.copy(email =email.copy(text = sanitizedText))
        }
        println("setEmail $email")
    }

    fun setPassword(password: TextFieldValue) = intent {
        val sanitizedText = ValidationForm.sanitizeTextPassword(password.text)

        reduce {
            this.state.copy(password =password.copy(text = sanitizedText))
        }
        println("setPassword")
    }

    /**
     * Unlike the other fields, the code is stored as a plain String, not a TextFieldValue.
     */
    fun setVerificationCode(verificationCode: String) = intent {
        val sanitizedText = ValidationForm.sanitizeText(verificationCode)

        reduce {
            this.state.copy(verificationCode =sanitizedText)
        }
        println("setVerificationCode")

    }

    /**
     * Emits 0L and false even when no timer was running, so the resend message is always hidden.
     */
    fun stopVerificationCountdownTimer() = intent {
        if (countDownTimer!=null){
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        emitter.emit(
            ResetPasswordAction.IsLoadingResendMessageVisibleAndTimer(
              0L, false
            )
        )
    }

}
