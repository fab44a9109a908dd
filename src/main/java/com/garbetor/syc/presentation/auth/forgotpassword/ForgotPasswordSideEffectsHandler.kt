/*
 * Turns one-off actions emitted by the reset-password view model into UI effects: dialogs,
 * navigation callbacks and the code countdown timer. ResetPasswordSideEffectsHandler subscribes
 * through CollectSideEffect and dispatches on the action type. ForgotPasswordSideEffectsHandler is
 * a thin wrapper that binds the login page's callbacks to it. For the three verification-code
 * errors, focus is dropped before the dialog opens and handed back to the view model's
 * focusRequester when the dialog closes.
 */
package com.garbetor.syc.presentation.auth.forgotpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.StartCountdownTimerLauncher
import com.garbetor.syc.presentation.shared.reset_password.StopCountdownTimerIntent
import dialog.DialogViewModel
import app.resetpassword.ResetPasswordAction

@Composable
internal fun ResetPasswordSideEffectsHandler(
    resetPasswordViewModel: ResetPasswordViewModel,
    dialogViewModel: DialogViewModel,
    onRedirectToOriginalLogin: (String, String) -> Unit,
    onSuccess: (email: String) -> Unit
) {
    val focusManager = LocalFocusManager.current

    resetPasswordViewModel.CollectSideEffect { action ->
        when (action) {
            is ResetPasswordAction.ShowDialog -> {
                // Only these three error messages change focus. Because this when has no else
                // branch, any other dialog leaves focus as it is, but the dialog is still shown.
                when (action.contentResId) {
                    R.string.err_expired_this_verification_code,
                    R.string.err_incorrect_verification_code,
                    R.string.err_exceeded_verification_code_sent -> {
                        // Forcing the focus clear hides the keyboard while the dialog is up.
                        focusManager.clearFocus(true)
                    }
                }

                dialogViewModel.showDialog(
                    title = action.titleResId,
                    description = action.contentResId,
                    type = action.type,
                    content = action.content,
                    onClose = {
                        when (action.contentResId) {
                            R.string.err_expired_this_verification_code,
                            R.string.err_incorrect_verification_code,
                            R.string.err_exceeded_verification_code_sent -> {
                                // focusRequester is nullable. If the view model has none set, the
                                // safe call skips the refocus and the dialog just closes.
                                resetPasswordViewModel.focusRequester?.requestFocus()
                            }
                        }
                    }
                )
            }

            is ResetPasswordAction.EmailSuccess -> {
                onSuccess(action.email)
            }

            is ResetPasswordAction.IsLoadingResendMessageVisibleAndTimer -> {
                // A sent code starts the countdown within which it must be used; a stop cancels it.
                if (action.visible) {
                    // The action carries seconds and the launcher is given milliseconds, so 60
                    // seconds becomes 60000.
                    StartCountdownTimerLauncher(resetPasswordViewModel, action.seconds * 1000).launch()
                } else {
                    StopCountdownTimerIntent(resetPasswordViewModel).stop()
                }
            }

            is ResetPasswordAction.RedirectToOriginalLogin -> {
                // Passes the action's email and exist values straight through, in that order.
                onRedirectToOriginalLogin(action.email, action.exist)
            }

        }
    }
}

/**
 * The reset-password side effects as the login page hosts them: a redirect to the account's
 * original sign-in method goes to [onNavigate] (email, method), and a finished reset hands the
 * email to [onEmailChange] so the login form can show it.
 */
@Composable
internal fun ForgotPasswordSideEffectsHandler(
    resetPasswordViewModel: ResetPasswordViewModel,
    dialogViewController: DialogViewModel,
    onNavigate: (String, String) -> Unit,
    onEmailChange: (String) -> Unit,
) {
    // Only renames the callbacks. All the behavior lives in ResetPasswordSideEffectsHandler.
    ResetPasswordSideEffectsHandler(
        resetPasswordViewModel = resetPasswordViewModel,
        dialogViewModel = dialogViewController,
        onRedirectToOriginalLogin = onNavigate,
        onSuccess = onEmailChange,
    )
}
