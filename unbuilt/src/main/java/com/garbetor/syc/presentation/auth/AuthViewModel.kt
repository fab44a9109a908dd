/*
 * Holds auth state in an Orbit container and is built with a NavController passed in at creation,
 * a profile update use case and a channel for one-off AuthEvents. On creation it reads a saved
 * skip mode, may jump to the verification screen, and then marks the controller ready. Setters
 * queue small reducers through the private reduce helper. Profile updates are guarded by the
 * verification loading flag and report failures as dialog events.
 */
package com.garbetor.syc.presentation.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.format.AppLogger
import app.model.LoginCredential
import app.model.Profile
import com.garbetor.syc.R
import com.garbetor.syc.domain.usecase.me.ProfileUpdateUseCase
import com.garbetor.syc.presentation.shared.dialog.DialogType
import ph.AuthEvent
import ph.AuthState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import api.result.ApiResult

@HiltViewModel(assistedFactory = AuthViewModel.Factory::class)
class AuthViewModel @AssistedInject constructor(
    @Assisted val navController: NavController,
    private val profileUpdateUseCase: ProfileUpdateUseCase,
    private val sideEffectChannel: Channel<AuthEvent>,
) : ContainerHost<AuthState, AuthEvent>, ViewModel() {
    /**
     * Hilt creates the view model through this factory, so the caller supplies the NavController
     * instead of the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(navController: NavController): AuthViewModel
    }

    override val container = container<AuthState, AuthEvent>(
        initialState = AuthState(),
        onCreate = {
            when (savedStateHandle.get<String>(SAVED_STATE_KEY)) {
                CanSkipToMessage -> {
                    AppLogger.logDebug(TAG, "CanSkipToMessage ...")
                }

                CanSkipToVerifyAuthScreen -> {
                    AppLogger.logDebug(TAG, "CanSkipToVerifyAuthScreen ...")
                    // Popping WhatsAppConfirm inclusively removes it from the back stack, so Back
                    // does not return to it.
                    navController.navigate(VERIFICATION_CODE_ROUTE) {
                        popUpTo<AuthRoutes.WhatsAppConfirm> {
                            inclusive = true
                        }
                    }
                }

                else -> {
                    AppLogger.logDebug(TAG, "No skip or unknown mode, default behavior")
                }
            }

            reduce {
                state.copy(controllerReady = true)
            }
        }
    )

    private val state: AuthState
        get() = container.stateFlow.value

    fun setNextRegRoutePreferencesKey(requestedRoute: String) {
        intent {
            // Maps a route to the one after it: "departure_area" gives "pick_go", and "reg_role"
            // gives REG_ACTIVITY. Unlisted routes map to themselves.
            val nextRoute = when (requestedRoute) {
                REG_FAMILY_INFO_ROUTE -> {
                    REG_FAMILY_INFO_ROUTE
                }

                "departure_area" -> {
                    "pick_go"
                }

                "pick_go" -> {
                    "head"
                }

                "head" -> {
                    "reg_role"
                }

                "reg_role" -> {
                    REG_ACTIVITY
                }

                REG_ACTIVITY -> {
                    REG_ACTIVITY
                }

                else -> {
                    requestedRoute
                }
            }

            // Only the two registration-preference routes are stored; "head" maps to "reg_role"
            // and leaves state unchanged.
            if (nextRoute == REG_ACTIVITY || nextRoute == REG_FAMILY_INFO_ROUTE) {
                reduce {
                    state.copy(nextNeedsStartRegPreferences = nextRoute)
                }
            }
        }
    }

    fun setJwtToken(token: String) {
        // jwtToken is always replaced. fcmIdToken keeps its old value.
        reduce {
            // Other credential fields, such as jwtTokenPrevious and phoneNumber, are carried over
            // by copy.
            copy(
                credential = credential.copy(jwtToken = token),
            )
        }
    }

    fun setFcmIdToken(token: String) {
        reduce {
            copy(
                fcmIdToken = token
            )
        }
    }

    private fun setVerifyMethod(method: LoginVerifyMethod) {
        reduce {
            copy(credential = credential.copy(verifyMethod = method))
        }
    }

    fun initializeLogin(
        activity: ComponentActivity,
    ) {
        // Because the request is built inside an intent, this call returns without waiting for it.
        intent {
            buildCredmanRequest(activity)
        }
    }

    private fun updateLoginCredential(credential: LoginCredential) {
        // Replaces the whole credential, including its tokens and phone number, instead of merging
        // fields.
        reduce {
            copy(credential = credential)
        }
    }

    fun updatePhoneNumber(phoneNumber: String) {
        reduce {
            copy(credential = credential.copy(phoneNumber = phoneNumber))
        }
    }

    fun clearGoogleIdToken() {
        // Clears only googleIdToken on the credential current when the reducer runs.
        reduce {
            copy(credential = credential.copy(googleIdToken = EMPTY_STRING))
        }
    }

    fun updateUserProfile(
        request: Profile,
        navigateOnSuccess: Boolean = true,
    ) {
        intent {

            // Ignores a second submission while one is in flight; the flag stays true until the
            // success or failure branch clears it.
            if (state.isLoadingVerification) {
                return@intent
            }

            reduce { state.copy(isLoadingVerification = true) }

            when (val result = profileUpdateUseCase(request)) {
                is ApiResult.Success -> {
                    AppLogger.logDebug(TAG, "AuthViewModel.updateUserProfile success")
                    // On success, the request becomes userProfile, both consent flags are set, the
                    // policy and login panels are hidden, and loading ends.
                    reduce {
                        state.copy(
                            userProfile = request,
                            updateProfile = true,
                            showPolicyDecision = false,
                            showLoginOptions = false,
                            controllerConsentStates = state.controllerConsentStates.copy(
                                isUserAgreeToTermsOfService = true,
                                isUserAgreeToPnDataBreach = true,
                            ),
                            isLoadingVerification = false
                        )
                    }
                    // The reducer above has finished before this check; callers pass false to save
                    // without moving on.
                    if (navigateOnSuccess) {
                        nextStep()
                    }
                }

                is ApiResult.Failure -> {
                    // Loading ends and any stored error id is cleared; the message goes out as a
                    // dialog event instead.
                    reduce { state.copy(errorMessageResId = null, isLoadingVerification = false) }
                    AppLogger.logError(TAG, "updateUserProfile failed: ${result.errorMessage}")
                    sideEffectChannel.send(
                        AuthEvent.Dialog(
                            errMsgResId = result.errMsgResId ?: R.string.err_update_profile_failed,
                            dialogType = DialogType.Message,
                        )
                    )
                }

                else -> {
                    // Results that are neither Success nor Failure reach this branch, which
                    // changes only isLoadingResend.
                    reduce { state.copy(isLoadingResend = false) }
                }
            }
        }
    }

    fun clearError() {
        reduce { state.copy(errorMessageResId = null) }
    }

    // region private functions ...

    private fun reduce(reducer: AuthState.() -> AuthState) {
        // Each call becomes its own intent. Its reducer runs on the state current at that moment,
        // so setJwtToken followed by updatePhoneNumber keeps both changes.
        intent {
            reduce {
                state.reducer()
            }
        }
    }

    // endregion private functions ...

    private companion object {
        const val TAG = "AuthViewModel"
    }
}
