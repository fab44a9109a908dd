/*
 * Runs the email check step of password reset inside an Orbit intent. It guards against a request
 * already in flight, sets the verification loading flag, and calls the view model's
 * checkEmailUseCase with the current email text. It then turns the ApiResult into message dialogs,
 * a social-login redirect or the onEffect callback, emitted through model.effects. Reducers then
 * clear the loading flag. The two reducers defined here both only turn that flag off.
 */
package com.garbetor.syc.presentation.shared.reset_password

import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.api.dto.UuidDto
import app.format.AppLogger
import app.resetpassword.ResetPasswordAction
import app.resetpassword.ResetPasswordState
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import json.pretty.GsonPrettyPrinter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

object ReduceCheckEmailAfterUuid : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingVerification = false)
}

object ReduceCheckEmailDone : (SimpleContext<ResetPasswordState>) -> ResetPasswordState {
    override fun invoke(scope: SimpleContext<ResetPasswordState>): ResetPasswordState =
        scope.state.copy(isLoadingVerification = false)
}

suspend fun SimpleSyntax<ResetPasswordState, ResetPasswordAction>.checkEmail(
    model: ResetPasswordViewModel,
    onEffect: (UuidDto) -> Unit
) {
    // Returns at once while verification is loading, so a second call made before the first
    // finishes does nothing.
    if (state.isLoadingVerification) return

    reduce(ReduceCheckEmailLoadingOn)

    // The result is named failure but holds either branch; the email is read from state at call
    // time.
    when (val failure = model.checkEmailUseCase(state.email.text)) {
        is ApiResult.Success -> {
            AppLogger.logDebug("ResetPasswordViewModel", "checkEmail Success ")
            model.effects.emit(
                ResetPasswordAction.ShowDialog(
                    contentResId = R.string.auth_account_not_exist,
                    type = DialogType.Message
                )
            )
            reduce(ReduceCheckEmailDone)
            return
        }
        is ApiResult.Failure -> {
            AppLogger.logError(
                "ResetPasswordViewModel",
                "checkEmail failure ${GsonPrettyPrinter.toPrettyJson(failure)} ",
                null
            )

            // Each listed errCode picks a branch, and any other code falls to
            // ReduceCheckEmailFailed; every branch then reaches the shared flag clear below.
            when (failure.errCode) {
                202001 -> {
                    reduce(ReduceCheckEmailLoadingOff)
                }
                205019 -> {
                    // The cast assumes the 205019 payload is a UuidDto and throws
                    // ClassCastException if it is not.
                    val uuid = failure.data as UuidDto
                    // Only the exact strings Google or Facebook redirect; any other value,
                    // including null, goes to onEffect instead.
                    if (uuid.exist == "Google" || uuid.exist == "Facebook") {
                        model.effects.emit(
                            ResetPasswordAction.RedirectToOriginalLogin(
                                uuid.exist ?: "",
                                state.email.text
                            )
                        )
                    } else {
                        // onEffect is launched as a separate coroutine on the main dispatcher in
                        // viewModelScope, so this function does not wait for it.
                        model.viewModelScope.launch(Dispatchers.Main) {
                            onEffect(uuid)
                        }
                    }
                    reduce(ReduceCheckEmailAfterUuid)
                }
                // For this code only the dialog is emitted; the loading flag is cleared by the
                // shared reduce after the when.
                205056 -> {
                    model.effects.emit(
                        ResetPasswordAction.ShowDialog(
                            contentResId = R.string.auth_rate_limit_reach,
                            type = DialogType.Message
                        )
                    )
                }
                else -> {
                    reduce(ReduceCheckEmailFailed)
                }
            }
            // Runs after every errCode branch, so the flag ends false even for codes whose branch
            // changed no state.
            reduce(ReduceCheckEmailClearVerificationLoading)
            return
        }
    }
    reduce(ReduceCheckEmailClearVerificationLoadingFallback)
}
