/*
 * Runs a password sign-in inside an Orbit intent of AuthViewModel, using the isLoadingVerification
 * flag in AuthState as both the loading indicator and a guard against overlapping runs. The email
 * and password go to loginWithPasswordUseCase. On success the credential and uuid are stored,
 * navigation to the home tab is sent on sideEffectChannel, the one-shot onComplete callback fires,
 * and the profile is fetched. On failure the error code chooses which Dialog2 event to emit; code
 * 202002 triggers a second call to signUpCheckEmailUseCase to choose between a generic failure
 * dialog and a redirect to another sign-in method. Every dialog branch clears
 * isLoadingVerification after emitting its event.
 */
package com.garbetor.syc.presentation.auth

import app.model.copy
import ph.AuthEvent
import ph.AuthState
import com.garbetor.syc.R
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.presentation.shared.dialog.DialogType
import app.model.Credential
import app.format.AppLogger
import app.navigation3.Route
import api.result.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import app.api.dto.UuidDto

/**
 * Login-with-password logic, run inside the intent of [AuthViewModel.login].
 */
internal suspend fun AuthViewModel.loginWithPasswordFlow(
    syntax: SimpleSyntax<AuthState, *>,
    email: String,
    password: String
) {
    // A second login intent that arrives while one is running returns here, so no duplicate
    // request or dialog is produced.
    if (syntax.state.isLoadingVerification) {
        return
    }
    AppLogger.debug("AuthViewModel", "login(): email=$email, pwd=*****")

    // The flag is set before the network call so the guard above covers the whole request;
    // isLoadingResend is cleared so only one loading indicator shows.
    syntax.reduce { state.copy(isLoadingVerification = true, isLoadingResend = false) }

    // The email is passed through toUserKey before the call, while the raw email is kept for the
    // later check and redirect events.
    val result = loginWithPasswordUseCase.loginWithPassword(email.toUserKey() ?: "", password)
    AppLogger.info("AuthViewModel", "login() result=$result")

    when (result) {
        is ApiResult.Success -> {
            // The Success payload is cast to Credential, and its userId is copied into uuid so the
            // two state fields stay consistent.
            val credential = result.data as Credential

            syntax.reduce {
                state.copy(
                    isLoadingVerification = false,
                    isLoadingResend = false,
                    credential = credential,
                    uuid = credential.userId
                )
            }
            // Navigation is requested as a side effect carrying the home tab route, for the UI to
            // collect, rather than being stored in state.
            sideEffectChannel.emit(AuthEvent.SignIn(Route.MainTabs.HomeTab.INSTANCE.route))
            AppLogger.error("AuthViewModel", "AuthViewModel.login() logged in successfully", null)
            // Clearing the callback after invoking it makes it fire once per assignment, so a
            // later successful login does not run the same callback again.
            onComplete?.invoke(true)
            onComplete = null

            syntax.reduce { state.copy(isLoadingVerification = false) }
            // The profile fetch starts only after navigation and the callback, with an empty
            // callback, so nothing in this flow depends on its result.
            getUserProfile { }
        }

        is ApiResult.Failure -> {
            // Each known code maps to a Dialog2 event whose first two arguments are string
            // resources; for example, 205019 passes auth_registered_email and auth_sign_instead,
            // while 205074 passes null and auth_sign_in_deleted_account.
            when (result.errCode) {
                205056 -> {
                    sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_rate_limit_reach,
                            DialogType.Message, null, 0
                        )
                    )
                    syntax.reduce { state.copy(isLoadingVerification = false) }
                }

                202002 -> {
                    // The email is checked through the sign-up check use case to choose the
                    // dialog; a Success from that check leads to the generic password-failure
                    // dialog.
                    val checkResult = signUpCheckEmailUseCase(email)
                    when {
                        checkResult is ApiResult.Success -> {
                            sideEffectChannel.emit(
                                AuthEvent.Dialog2(
                                    null, R.string.auth_login_with_password_fail,
                                    DialogType.Message, null, 0
                                )
                            )
                            syntax.reduce { state.copy(isLoadingVerification = false) }
                        }

                        // A result that is neither Success nor Failure ends the flow here, and
                        // this branch also smart-casts checkResult to Failure so the later
                        // branches can read errCode and errorBody.
                        checkResult !is ApiResult.Failure -> {
                            return
                        }

                        // The error body is read as UuidDto. If signInMethod is null or "Email",
                        // the generic login-failure dialog is shown.
                        checkResult.errCode == 205019 -> {
                            val uuidDto = checkResult.errorBody as UuidDto
                            // The e-mail is registered with another sign-in method
                            if (uuidDto.signInMethod != null && uuidDto.signInMethod != "Email") {
                                AppLogger.warn("AuthViewModel", "login() email detected with different sign in method")
                                // The redirect event carries the stored sign-in method and the
                                // typed email, so the UI can send the user to that method.
                                sideEffectChannel.emit(
                                    AuthEvent.Dialog2RedirectToOriginalLogin(uuidDto.signInMethod ?: "", email)
                                )
                                syntax.reduce { state.copy(isLoadingVerification = false) }
                            } else {
                                sideEffectChannel.emit(
                                    AuthEvent.Dialog2(
                                        null, R.string.auth_login_with_password_fail,
                                        DialogType.Message, null, 0
                                    )
                                )
                                syntax.reduce { state.copy(isLoadingVerification = false) }
                            }
                        }

                        // This is the same code as the top-level branch, so a rate-limit reply
                        // from the check call gives the same message as one from the login call.
                        checkResult.errCode == 205056 -> {
                            sideEffectChannel.emit(
                                AuthEvent.Dialog2(
                                    null, R.string.auth_rate_limit_reach,
                                    DialogType.Message, null, 0
                                )
                            )
                            syntax.reduce { state.copy(isLoadingVerification = false) }
                        }

                        else -> {
                            sideEffectChannel.emit(
                                AuthEvent.Dialog2(
                                    null, R.string.auth_login_with_password_fail,
                                    DialogType.Message, null, 0
                                )
                            )
                            syntax.reduce { state.copy(isLoadingVerification = false) }
                        }
                    }
                }

                205019 -> {
                    sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            R.string.auth_registered_email,
                            R.string.auth_sign_instead,
                            DialogType.Message, null, 0
                        )
                    )
                    syntax.reduce { state.copy(isLoadingVerification = false) }
                }

                205074 -> {
                    sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_sign_in_deleted_account,
                            DialogType.Message, null, 0
                        )
                    )
                    syntax.reduce { state.copy(isLoadingVerification = false) }
                }

                205075 -> {
                    sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            R.string.account_deactivated,
                            R.string.sign_in_account_deactivated,
                            DialogType.Message, null, 0
                        )
                    )
                    syntax.reduce { state.copy(isLoadingVerification = false) }
                }

                else -> {
                    // For unlisted codes, a dialog appears only when the failure carries no data;
                    // if data is present, only the loading flag is cleared and no message is
                    // shown.
                    if (result.data == null) {
                        sideEffectChannel.emit(
                            AuthEvent.Dialog2(
                                null, R.string.auth_login_with_password_fail,
                                DialogType.Message, null, 0
                            )
                        )
                        syntax.reduce { state.copy(isLoadingVerification = false) }
                        return
                    }
                    syntax.reduce { state.copy(isLoadingVerification = false) }
                }
            }
        }

        else -> {
            // Any other ApiResult subtype ends loading without a dialog, navigation or callback.
            syntax.reduce { state.copy(isLoadingVerification = false) }
        }
    }
}
