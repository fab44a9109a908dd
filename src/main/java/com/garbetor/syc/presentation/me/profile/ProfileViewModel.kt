/*
 * Holds the Me and profile screens' state in an Orbit container and changes it only through
 * intents, each of which runs reduce steps on ProfileUiState. Loading reads the stored user_id,
 * skips the request for an empty or guest id, fetches the profile through the get use case and
 * copies it into the state. Saving builds a profile from the given fields, sends it through the
 * update use case and merges the reply back. Subscription changes go out on the shared Sourced
 * flow, and navigation goes out on sideEffects, which the screen drains through HandleEvent.
 */
package com.garbetor.syc.presentation.me.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.format.AppLogger
import app.intents.Sourced
import app.intents.ViewIntent
import app.model.Profile
import app.profile.ProfileEvent as ProfileViewModelSideEffects
import app.profile.ProfileUiState
import com.garbetor.syc.R
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.domain.usecase.me.ProfileGetUserUseCase
import com.garbetor.syc.domain.usecase.me.ProfileUpdateUseCase
import com.garbetor.syc.presentation.shared.language.Localization
import com.garbetor.syc.utils.phoneNumberPattern
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.garbetor.syc.data.IAPService
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import dialog.DialogController
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * The shared Sourced flow is only written to here; it carries OnIsSubscriberChanged to the flow's
 * other collectors.
 */
class ProfileViewModel(
    private val updateUseCase: ProfileUpdateUseCase,
    private val profileGetUseCase: ProfileGetUserUseCase,
    private val dataStoreManager: AppDataStoreManager,
    private val sharedFlow: MutableSharedFlow<Sourced>
) : ViewModel(), ContainerHost<ProfileUiState, ProfileViewModelSideEffects> {

    /**
     * Starts from a default ProfileUiState, the same value reset restores.
     */
    override val container: Container<ProfileUiState, ProfileViewModelSideEffects> =
        container(ProfileUiState())

    /** The store's billing service, set by MainActivity once it is connected. */
    lateinit var iapService: IAPService

    /** The screen state, as the Me and profile screens collect it. */
    val uiState: StateFlow<ProfileUiState> get() = container.stateFlow

    /**
     * Created with no replay and no buffer, so an emit with no active collector returns at once
     * and the event is lost; Navigate only reaches a screen running HandleEvent at that moment.
     */
    private val mutableSideEffects = MutableSharedFlow<ProfileViewModelSideEffects>()
    val sideEffects: SharedFlow<ProfileViewModelSideEffects> = mutableSideEffects.asSharedFlow()

    @Composable
    fun HandleEvent(handler: (ProfileViewModelSideEffects) -> Unit) {
        // Ensure collection stops when LaunchedEffect leaves composition.
        LaunchedEffect(Unit) {
            sideEffects.collectLatest { event ->
                handler(event)
            }
        }
    }

    /**
     * In every branch isLoading ends false and onComplete runs once, after the state has been
     * reduced.
     */
    fun getUserProfile(forceRefresh: Boolean, onComplete: (() -> Unit)? = null) = intent {
        reduce {
            state.copy(
                isLoading = true
            )
        }

        val userId = dataStoreManager.readNonNullValue("user_id")

        // A guest or missing id clears the spinner without a request and leaves the current
        // profile in place.
        if (userId.isEmpty() || userId == "guest") {
            reduce {
                state.copy(
                    isLoading = false,
                )
            }
            onComplete?.invoke()
            return@intent
        }

        when (val result = profileGetUseCase(dataStoreManager.readNonNullValue("user_id"), forceRefresh)) {
            is ApiResult.Success -> {
                val data = result.data

                // The profile's preferredLanguage overrides the stored language only while the
                // user has not picked one, and only when the stored language's code differs from
                // it.
                if (!dataStoreManager.hasSetLanguage()) {
                    val currentLanguage = dataStoreManager.getLanguage()
                    // align language with result
                    if (currentLanguage.code != data.preferredLanguage) {
                        // Update the language
                        dataStoreManager.setLanguage(
                            Localization.findUILanguage(data.preferredLanguage)
                        )
                    }
                }

                reduce {
                    // Read before profile is replaced, so this is the old flag; a change emits the
                    // new value on viewModelScope so the reducer itself does not suspend.
                    val isSubscriber = state.profile.hasSubscription()
                    val thirdPartyLoginType =
                        when {
                            // The id prefix picks the login kind: g_42 gives 2, f_42 gives 3, a_42
                            // gives 4, and any other id, such as 42, gives null.
                            data.userId.startsWith("g_") -> 2
                            data.userId.startsWith("f_") -> 3
                            data.userId.startsWith("a_") -> 4
                            else -> null
                        }
                    // A ## in the stored name stands for a space, so Ann##Lee shows as Ann Lee in
                    // the edit field.
                    val username = TextFieldValue(data.username.replace("##", " "))
                    if (isSubscriber != data.hasSubscription()) {
                        viewModelScope.launch {
                            sharedFlow.emit(ViewIntent.OnIsSubscriberChanged(data.hasSubscription()))
                        }
                    }

                    state.copy(
                        profile = data,
                        isLoading = false,
                        thirdPartyLoginType = thirdPartyLoginType,
                        username = username,
                        phoneNumber = TextFieldValue(data.phone)
                    )
                }
                reduce {
                    state.copy(
                        isLoading = false,
                    )
                }
                onComplete?.invoke()
            }

            is ApiResult.Failure -> {
                AppLogger.logDebug(TAG, result.toString())
                reduce {
                    state.copy(
                        isLoading = false,
                    )
                }
                onComplete?.invoke()
            }

            else -> {
                // A result that is neither Success nor Failure is logged at info level and
                // otherwise handled like a failure.
                AppLogger.logInfo(TAG, result.toString())
                reduce {
                    state.copy(
                        isLoading = false,
                    )
                }
                onComplete?.invoke()
            }
        }
    }

    /**
     * Fetches, with the cached copy allowed, only while the state still holds a guest profile and
     * the store's user id is not guest.
     */
    fun loadUserProfileIfNeeded() = intent {
        if (state.profile.isGuest() && dataStoreManager.getUserId() != "guest") {
            getUserProfile(false)
        }
    }

    /** The state as the screens outside the Me tab collect it. */
    val profileState: StateFlow<ProfileUiState> get() = container.stateFlow

    /** Loads the signed-in user's profile (from the server when [forceRefresh]), then runs [onLoaded], whatever the outcome. */
    fun loadProfile(forceRefresh: Boolean, onLoaded: () -> Unit) = getUserProfile(forceRefresh, onLoaded)

    /** After sign-out: the signed-out user's profile leaves the screen (as [reset]). */
    fun refresh() = reset()

    /**
     * Replaces the whole state, including typed fields and error ids, with the default.
     */
    fun reset() = intent {
        reduce {
            ProfileUiState()
        }
    }

    fun setConfirmPassword(value: TextFieldValue) = intent {
        reduce {
            state.copy(
                confirmPassword = value,
            )
        }
    }

    fun setEmail(value: TextFieldValue) = intent {
        reduce {
            state.copy(
                email = value,
            )
        }
    }

    fun setPassword(value: TextFieldValue) = intent {
        reduce {
            state.copy(
                password = value,
            )
        }
    }

    /**
     * Blank input clears the error, as does a full match of phoneNumberPattern; anything else sets
     * auth_phone_format_error, and the typed value is stored either way.
     */
    fun setPhoneNumber(value: TextFieldValue) = intent {
        val number = value.text
        reduce {
            state.copy(
                phoneNumber = value,
                errorPhoneNumberMessageId = if (number.isBlank() || phoneNumberPattern.matcher(
                        number
                    ).matches()
                ) null else R.string.auth_phone_format_error,
            )
        }
    }

    /**
     * The limit counts characters of the raw text: 30 passes, 31 sets auth_nickname_length_error,
     * and the value is stored either way.
     */
    fun setUsername(value: TextFieldValue) = intent {
        val username = value.text
        reduce {
            state.copy(
                username = value,
                errorUsernameMessageId = if (username.length > 30) R.string.auth_nickname_length_error else null,
            )
        }
    }

    /**
     * Both outcomes clear isLoading and call onComplete; only success emits Navigate to me.
     */
    fun updateUserProfile(
        username: String? = null,
        email: String? = null,
        phone: String? = null,
        avatar: String? = null,
        onComplete: (() -> Unit)? = null
    ) = intent {
        reduce {
            state.copy(
                isLoading = true,
                isSubmit = true
            )
        }

        // The username is trimmed before sending; phone, avatar and email go as given, null
        // included.
        val profile = profileOf(
            user_id = dataStoreManager.readNonNullValue("user_id"),
            username = username?.trim(),
            phone = phone,
            user_avatar = avatar,
            email = email
        )
        when (val result = updateUseCase(profile)) {
            is ApiResult.Success -> {
                val data = result.data
                AppLogger.logDebug(
                    TAG,
                    "Profile updated successfully ${
                        GsonPrettyPrinter.toPrettyJson(data)
                    } "
                )

                // Blank or missing fields in the reply fall back to what the user typed: a reply
                // username of only spaces trims to blank and keeps state.username.text, and a null
                // avatar keeps the current one.
                reduce {
                    state.copy(
                        profile = state.profile.copy(
                            username = data.username?.trim().let { if (it.isNullOrBlank()) state.username.text else it },
                            phone = data.phone.let { if (it.isNullOrBlank()) state.phoneNumber.text else it },
                            userAvatar = data.userAvatar ?: state.profile.userAvatar
                        ),
                        isLoading = false
                    )
                }

                // Launched separately so the intent does not wait on the emit, which means
                // onComplete can run before the Navigate event is delivered.
                viewModelScope.launch {
                    mutableSideEffects.emit(
                        ProfileViewModelSideEffects.Navigate("me")
                    )
                }
                onComplete?.invoke()
            }

            else -> {
                // Logs the profile that was sent, not the failed result.
                AppLogger.logDebug(
                    TAG,
                    "Profile update failure ${GsonPrettyPrinter.toPrettyJson(profile)}",
                )
                reduce {
                    state.copy(
                        isLoading = false
                    )
                }
                onComplete?.invoke()
            }
        }
    }

    /** The profile save as the profile screen calls it: the dialog controller's progress dialog shows until the save ends. */
    fun updateUserProfile(
        username: String?,
        email: String?,
        phone: String?,
        avatar: String?,
        dialogController: DialogController,
    ): Job {
        // Because the other overload calls onComplete on success and on failure, the dialog is
        // dismissed in both cases; the returned Job is that overload's intent.
        dialogController.showLoading()
        return updateUserProfile(username, email, phone, avatar, onComplete = { dialogController.dismiss() })
    }

    companion object {
        private const val TAG = "ProfileViewModel"
    }
}
