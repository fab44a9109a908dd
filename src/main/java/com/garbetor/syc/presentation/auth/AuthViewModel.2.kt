/*
 * Drives the sign-in and sign-up screens. Each public method runs as an Orbit intent that updates
 * the immutable AuthState through reduce and sends one-off events such as navigation and dialogs
 * over sideEffectChannel, which CollectSideEffect hands to a composable. The login paths store the
 * returned credential, fetch the profile and then announce sign-in on sharedUiEventFlow. Sign-up
 * moves through signUpStepsCurIdx via nextStep, which only advances once the current step's value
 * is in state: user id and uuid, then the preliminary token, then the final token. Most network
 * intents first check isLoadingVerification and set it, so a repeated tap while a request is
 * running does nothing.
 */
package com.garbetor.syc.presentation.auth

import app.model.copy
import android.content.Context
import android.os.CountDownTimer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.auth.AuthGetJWTStateUseCase
import com.garbetor.syc.domain.usecase.auth.AutoLoginResult
import ph.AuthEvent
import ph.AuthState
import ph.UserIdUuid as CheckEmailResult
import com.garbetor.syc.R
import com.garbetor.syc.data.datastore.AppDataStoreManager
import app.api.dto.UserIdDto as ExistingAccountDto
import com.garbetor.syc.data.network.auth.signup.response.UuidDto
import com.garbetor.syc.data.network.auth.utils.sha256Base64
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.domain.usecase.auth.AuthAutoLoginUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithPasswordUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSetAppEverLaunchedUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignOutUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCheckEmailUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCredentialUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpVerifyCodeUseCase
import com.garbetor.syc.domain.usecase.auth.AuthThirdPartyLoginUseCase
import com.garbetor.syc.domain.usecase.auth.CheckGuestUseCase
import com.garbetor.syc.domain.usecase.auth.LoginAsGuestUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetUserUseCase
import com.garbetor.syc.domain.usecase.me.ProfileUpdateUseCase
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.dialog.DialogType
import common.AuthUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.format.AppLogger as Logger
import app.model.Credential
import app.model.Profile
import app.navigation3.LoginRoute
import app.navigation3.LogoRoute
import app.navigation3.Route
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.effect.EffectMarker
import app.intents.ViewIntent as SharedUiEvent
import app.intents.Sourced as ViewIntentEvent

class AuthViewModel(
    internal val loginWithPasswordUseCase: AuthLoginWithPasswordUseCase,
    private val signOutUseCase: AuthSignOutUseCase,
    private val setAppEverLaunchedUseCase: AuthSetAppEverLaunchedUseCase,
    authUseCase: AuthUseCase,
    authGetJWTState: AuthGetJWTStateUseCase,
    private val authAutoLoginUseCase: AuthAutoLoginUseCase,
    internal val signUpUseCase: AuthSignUpUseCase,
    internal val signUpCredentialUseCase: AuthSignUpCredentialUseCase,
    internal val signUpCheckEmailUseCase: AuthSignUpCheckEmailUseCase,
    private val signUpVerifyCodeUseCase: AuthSignUpVerifyCodeUseCase,
    private val thirdPartyLoginUseCase: AuthThirdPartyLoginUseCase,
    internal val profileGetUseCase: ProfileGetUserUseCase,
    private val profileUpdateUseCase: ProfileUpdateUseCase,
    private val loginAsGuestUseCase: LoginAsGuestUseCase,
    private val checkGuestUseCase: CheckGuestUseCase,
    internal val modalViewController: ModalViewController,
    internal val dataStoreManager: AppDataStoreManager,
    internal val applicationContext: Context,
    internal val sharedUiEventFlow: MutableSharedFlow<ViewIntentEvent>
) : ViewModel(), ContainerHost<AuthState, EffectMarker> {

    /**
     * The pristine state; signOut reduces back to this same instance, so every sign-out wipes form
     * fields, credential and step index together.
     */
    internal val initialState = AuthState()

    /**
     * One-shot screen events travel on this flow rather than through the container's own side
     * effects. It has no replay or buffer, so an event emitted while no composable is collecting
     * is dropped.
     */
    internal val sideEffectChannel = MutableSharedFlow<AuthEvent>()
    private val sideEffects: SharedFlow<AuthEvent> = sideEffectChannel.asSharedFlow()

    /**
     * onCreate is empty, so nothing is loaded when the container starts; startRoute and autoLogin
     * do that work on demand.
     */
    override val container: Container<AuthState, EffectMarker> =
        container(initialState = initialState, onCreate = { })

    fun setEmail(value: String) = intent {
        reduce { state.copy(email = value) }
    }

    /** Turns the sign-in loading flag on or off (off when an email-exists redirect leaves the screen). */
    fun setLoading(isLoading: Boolean) = intent {
        reduce { state.copy(isLoadingVerification = isLoading) }
    }

    fun setLoginEmail(value: TextFieldValue) = intent {
        reduce { state.copy(loginEmail = value) }
    }

    fun setLoginPassword(value: TextFieldValue) = intent {
        reduce { state.copy(loginPassword = value) }
    }

    /**
     * Only the text is kept: a fresh TextFieldValue with default selection is stored.
     * setLoginPassword, by contrast, stores the caller's value unchanged.
     */
    fun setPassword(value: TextFieldValue) = intent {
        reduce { state.copy(password = TextFieldValue(value.text)) }
    }

    fun setConfirmPassword(value: TextFieldValue) = intent {
        reduce { state.copy(confirmPassword = TextFieldValue(value.text)) }
    }

    fun setNickname(value: TextFieldValue) = intent {
        reduce { state.copy(nickname = value) }
    }

    fun setVerificationCode(code: String) = intent {
        reduce { state.copy(verificationCode = code) }
    }

    /**
     * Passes the intent scope to loginWithPasswordFlow so that helper can reduce state and emit
     * events in this container.
     */
    fun login(
        email: String,
        password: String
    ) = intent {
        loginWithPasswordFlow(this, email, password)
    }

    fun loginWithThirdPartyToken(
        providerToken: String,
        providerTypeNumber: Int,
        displayName: String?
    ) = intent {
        // A second call while a verification or login request is running returns at once, so the
        // provider token is never sent twice in parallel.
        if (state.isLoadingVerification) return@intent
        reduce { state.copy(isLoadingVerification = true) }
        when (val result = thirdPartyLoginUseCase.loginWithThirdParty(displayName ?: "", providerTypeNumber, providerToken)) {
            is ApiResult.Success<*> -> {
                Logger.debug("AuthViewModel", "AuthViewModel.thirdPartyLogin success")
                // The success payload is cast straight to Credential; any other payload type
                // throws here.
                val credential = result.data as Credential
                reduce { state.copy(credential = credential) }
                // Navigation to the home tab is emitted before the loading flag clears.
                sideEffectChannel.emit(AuthEvent.SignIn(Route.MainTabs.HomeTab.INSTANCE.route))
                reduce { state.copy(isLoadingVerification = false) }
                // The pending action from runWhenSignedIn runs exactly once and is then cleared,
                // so a later sign-in does not repeat it.
                resultCallback?.invoke()
                resultCallback = null
                // OnSignIn(true) reaches the rest of the app only after the profile fetch has been
                // started and has returned.
                getUserProfile {
                    sharedUiEventFlow.emit(SharedUiEvent.OnSignIn(true))
                }
            }
            is ApiResult.Failure -> {
                reduce { state.copy(isLoadingVerification = false) }
                // Error codes returned by the auth API
                when (result.errorCode) {
                    // The redirect dialog is shown only when the payload is an ExistingAccountDto;
                    // a null login method or email becomes an empty string.
                    205019 -> {
                        val data = result.data
                        if (data is ExistingAccountDto) {
                            sideEffectChannel.emit(
                                AuthEvent.Dialog2RedirectToOriginalLogin(data.loginMethod ?: "", data.email ?: "")
                            )
                        }
                    }
                    // Each listed code maps to a fixed dialog string. Any unlisted code shows the
                    // failure's messageResId, or err_unknown when that is null.
                    205056 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_rate_limit_reach,
                            DialogType.Message, null, 0
                        )
                    )
                    205074 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_sign_in_deleted_account,
                            DialogType.Message, null, 0
                        )
                    )
                    205075 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            R.string.account_deactivated,
                            R.string.sign_in_account_deactivated,
                            DialogType.Message, null, 0
                        )
                    )
                    else -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, result.messageResId ?: R.string.err_unknown,
                            DialogType.Message, null, 0
                        )
                    )
                }
            }
            else -> reduce { state.copy(isLoadingVerification = false) }
        }
    }

    /**
     * The Apple, Facebook and Google entry points wrap the token, registry owner or activity
     * result in an intent and pass it on to their flow helpers.
     */
    fun appleSignIn(token: String) = intent {
        appleSignInLogin(token)
    }

    fun facebookSignIn(registryOwner: ActivityResultRegistryOwner) = intent {
        facebookSignInFlow(registryOwner, this@AuthViewModel)
    }

    fun googleSignIn(result: ActivityResult) = intent {
        googleSignInFlow(result, this@AuthViewModel)
    }

    /**
     * Both branches forward isResend to signUpFlow; resendCode is the caller that passes true.
     */
    fun signUp(isResend: Boolean = false) = intent {
        if (!isResend) signUpFlow(this, false)
        else signUpFlow(this, true)
    }

    /**
     * Holds a single pending action. runWhenSignedIn fills it, and a successful third-party login
     * runs it and then clears it.
     */
    var resultCallback: (() -> Unit)? = null

    /** Set by the host activity: starts its Google sign-in. */
    var onGoogleSignIn: (() -> Unit)? = null
    /**
     * Hides or shows the register flow. Only when isSignUpFinished is true is onComplete told the
     * sign-up ended.
     */
    fun toggleRegisterProcess(
        show: Boolean,
        isSignUpFinished: Boolean = false
    ) = intent {
        reduce { state.copy(
            showRegisterProcess = show,
        ) }
        if (isSignUpFinished) onComplete?.invoke(true)
    }

    // Move the sign up process step by step
    fun nextStep() = intent {
        Logger.info("AuthViewModel", "nextStep: curIdx: " + state.signUpStepsCurIdx)
        // Each index guards on the value the step before it produced. For example, at index 1 with
        // jwtTokenPrevious set, the index becomes 2; with it empty, nothing changes. Index 3
        // closes the flow as finished, and any other index closes it without finishing.
        when (state.signUpStepsCurIdx) {
            0 -> {
                if (state.userId.isEmpty() || state.uuid.isEmpty()) return@intent
            }
            1 -> {
                if (state.credential.jwtTokenPrevious.isEmpty()) return@intent
            }
            2 -> {
                if (state.credential.jwtToken.isEmpty()) return@intent
            }
            3 -> {
                toggleRegisterProcess(show = false, isSignUpFinished = true)
                return@intent
            }
            else -> {
                Logger.info("AuthViewModel", "nextStep: else.... terminate")
                toggleRegisterProcess(false)
                return@intent
            }
        }
        reduce { state.copy(signUpStepsCurIdx = state.signUpStepsCurIdx + 1) }
    }

    /**
     * Decrements with no clamp. nextStep's else branch treats any index outside 0..3 by closing
     * the register process.
     */
    fun previousStep() = intent {
        reduce { state.copy(signUpStepsCurIdx = state.signUpStepsCurIdx - 1) }
    }

    /**
     * Sends a profile that carries only the nickname, with the other fields null or 0, and asks
     * for the step to advance afterwards.
     */
    fun postNickname() = intent {
        updateUserProfile(Profile(null, state.nickname.text, null, null, null, 0), true)
    }

    /**
     * The use case's result is not inspected here, so nextStep is queued whenever moveToNextStep
     * is true. nextStep then applies its own step guard.
     */
    private fun updateUserProfile(profile: Profile, moveToNextStep: Boolean) = intent {
        profileUpdateUseCase(profile)
        if (moveToNextStep) nextStep()
    }

    /**
     * isLoadingResend guards only against overlapping resends; each accepted resend bumps
     * triesVerificationCodeResend before signUp runs with isResend true.
     */
    fun resendCode() = intent {
        if (state.isLoadingResend)
            return@intent
        reduce { state.copy(triesVerificationCodeResend = state.triesVerificationCodeResend + 1) }
        signUp(true)
    }

    fun setAppEverLaunched() = intent {
        setAppEverLaunchedUseCase.setAppEverLaunched()
    }

    /**
     * The session is cleared by the use case before the state is reset.
     */
    fun signOut() = intent {
        signOutUseCase.signOut()
        // The state is reset before the route is emitted, so the screen that opens sees empty
        // fields and no credential.
        reduce { initialState }
        sideEffectChannel.emit(AuthEvent.SignOut(LoginRoute.INSTANCE.route))
        // Retry is broadcast on the shared flow after every sign-out, whatever the route.
        sharedUiEventFlow.emit(SharedUiEvent.Retry.INSTANCE)
    }

    /**
     * Signs out as [signOut] does; [route] is where the sign-out event sends the user, or null
     * when the caller has already navigated (the intro screen opens sign-in itself).
     */
    fun signOut(route: String?) = intent {
        signOutUseCase.signOut()
        reduce { initialState }
        if (route != null) sideEffectChannel.emit(AuthEvent.SignOut(route))
        sharedUiEventFlow.emit(SharedUiEvent.Retry.INSTANCE)
    }

    /** True while the app has never been launched (nothing stored under the launch key). */
    private val appNeverLaunched = authUseCase

    /**
     * The route the app opens on: the logo and intro on the first launch; home for a stored
     * session (which autoLogin checks and renews) or a guest; sign-in otherwise.
     */
    suspend fun startRoute(): String = when {
        // Order matters: a first launch shows the logo even if session keys exist, and a stored
        // session wins over guest mode.
        appNeverLaunched() -> LogoRoute.INSTANCE.route
        isUserLoggedIn() -> {
            // autoLogin is launched as an intent and not awaited, so home is returned at once. If
            // the session turns out expired, autoLogin later emits a SignIn event to the login
            // route.
            autoLogin()
            Route.MainTabs.HomeTab.INSTANCE.route
        }
        checkGuestUseCase.isGuest() -> Route.MainTabs.HomeTab.INSTANCE.route
        else -> LoginRoute.INSTANCE.route
    }

    /** The delete-account screen's button label; the screen empties it when it leaves. */
    var deleteAccountButtonLabel: String = ""
        private set

    /**
     * A plain property outside AuthState, so changing it does not trigger recomposition through
     * the container.
     */
    fun setDeleteAccountButtonText(text: String) {
        deleteAccountButtonLabel = text
    }

    /**
     * Runs [action] now for a signed-in user; otherwise keeps it as the one-shot callback a sign-in
     * runs, and sends the user to the sign-in screen (as an ended session does).
     */
    fun runWhenSignedIn(action: () -> Unit) {
        // Launched because isUserLoggedIn suspends. On the signed-in branch, action runs on
        // viewModelScope's main dispatcher.
        viewModelScope.launch {
            if (isUserLoggedIn()) {
                action()
            } else {
                // Only one action is kept; a second call before the user signs in replaces the
                // first.
                resultCallback = action
                sideEffectChannel.emit(AuthEvent.SignIn(LoginRoute.INSTANCE.route))
            }
        }
    }

    /** A paid action (the subscription purchase) that needs a signed-in user: see [runWhenSignedIn]. */
    fun requireSignIn(action: () -> Any?) = runWhenSignedIn { action() }

    /** An action (saving a video) that needs a signed-in user: see [runWhenSignedIn]. */
    fun runIfLoggedIn(action: () -> Unit) = runWhenSignedIn(action)

    /**
     * Kept on the view model so the countdown can be cancelled from
     * stopVerificationCountdownTimer, including after the code has expired.
     */
    var verificationCountdownTimer: CountDownTimer? = null
    var focusRequester: FocusRequester? = null

    /**
     * Cancelling is queued as an intent, so it runs in order with the surrounding state updates.
     */
    fun stopVerificationCountdownTimer() = intent {
        verificationCountdownTimer?.cancel()
    }

    fun verifyCode() = intent {
        if (state.isLoadingVerification) return@intent
        reduce { state.copy(isLoadingVerification = true) }
        // A countdown of 0 means the code has expired, so the else branch shows the expired dialog
        // without calling the server.
        if (state.verificationCountdown != 0) {
            // Uses the userId stored by checkEmail and the code typed through setVerificationCode.
            val result = signUpVerifyCodeUseCase.verifyCode(state.userId, state.verificationCode)
            when(result) {
                is ApiResult.Success<*> -> {
                    Logger.debug("AuthViewModel", "AuthViewModel.verifyCode success")
                    // The returned string becomes jwtTokenPrevious, which is the value nextStep's
                    // step 1 waits for before advancing.
                    val credential = result.data as String
                    reduce {
                        state.copy(
                            isLoadingVerification = false,
                            credential = state.credential.copy(jwtTokenPrevious = credential)
                        )
                    }
                    nextStep()
                }
                is ApiResult.Failure -> {
                    reduce {
                        state.copy(
                            isLoadingVerification = false,
                            triesVerificationCodeVerify = state.triesVerificationCodeVerify + 1
                        )
                    }
                    Logger.error(
                        "AuthViewModel",
                        "AuthViewModel.verifyCode failed: " + result.errorMessage + " / " + result.errorDetail,
                        null
                    )
                    // state already holds the incremented count. Starting from 0, failures 1, 2
                    // and 3 show the incorrect-code message; the fourth shows the expired message
                    // and ends the countdown.
                    if (state.triesVerificationCodeVerify <= 3) {
                        sideEffectChannel.emit(
                            AuthEvent.Dialog2(
                                null, result.messageResId ?: R.string.err_incorrect_verification_code,
                                DialogType.Message, null, 0
                            )
                        )
                    } else {
                        sideEffectChannel.emit(
                            AuthEvent.Dialog2(
                                null, R.string.err_expired_this_verification_code,
                                DialogType.Message, null, 0
                            )
                        )
                        stopVerificationCountdownTimer()
                        // Setting the countdown to 0 sends every later verifyCode call to the
                        // expired branch.
                        reduce { state.copy(verificationCountdown = 0) }
                    }
                }
                else -> reduce { state.copy(isLoadingVerification = false) }
            }
        }
        else {
            sideEffectChannel.emit(
                AuthEvent.Dialog2(
                    null, R.string.err_expired_this_verification_code,
                    DialogType.Message, null, 0
                )
            )
            reduce { state.copy(isLoadingVerification = false) }
        }
    }

    /**
     * Set by the host; toggleRegisterProcess calls it with true when sign-up finishes.
     */
    var onComplete: ((Boolean) -> Unit)? = null

    fun checkEmail() = intent {
        if (state.isLoadingVerification) return@intent
        reduce { state.copy(isLoadingVerification = true) }
        // The hashed email and its map lookup are computed before the request; the check itself is
        // sent with the plain email.
        val cipheredEmail = state.email.sha256Base64().orEmpty()
        val validUserId = state.validUserIdMap[cipheredEmail]
        when (val result = signUpCheckEmailUseCase(state.email)) {
            is ApiResult.Success<*> -> {
                val checkEmailResult = result.data as CheckEmailResult
                Logger.debug("AuthViewModel", "AuthViewModel.checkEmail success userId:" + checkEmailResult.userId)
                val userId = checkEmailResult.userId
                val uuid = checkEmailResult.uuid
                val userIdMap = state.validUserIdMap.toMutableMap()
                // The map gains an entry keyed by the returned userId with its uuid; earlier
                // entries are kept.
                userIdMap[userId] = uuid
                reduce {
                    state.copy(
                        isLoadingVerification = false,
                        userId = userId,
                        uuid = uuid,
                        validUserIdMap = userIdMap
                    )
                }
                // At step 0, nextStep advances only because userId and uuid were just stored
                // non-empty.
                nextStep()
            }
            is ApiResult.Failure -> {
                Logger.error("AuthViewModel", "AuthViewModel.checkEmail failed: " + result.description, null)
                reduce { state.copy(isLoadingVerification = false) }
                // Error codes returned by the sign-up API
                when (result.errorCode) {
                    205019 -> {
                        val uuidDto = result.data as UuidDto
                        // This code does not open a dialog; it reveals a sign-in button on the
                        // email view instead.
                        reduce { state.copy(isLoadingVerification = false, showEmailViewSignInBtn = true) }
                    }
                    // This code, like any unlisted one, only clears the loading flag and shows
                    // nothing.
                    202001 -> reduce { state.copy(isLoadingVerification = false) }
                    205056 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_rate_limit_reach,
                            DialogType.Message, null, 0
                        )
                    )
                    205074 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            null, R.string.auth_sign_in_deleted_account,
                            DialogType.Message, null, 0
                        )
                    )
                    205075 -> sideEffectChannel.emit(
                        AuthEvent.Dialog2(
                            R.string.account_deactivated,
                            R.string.sign_in_account_deactivated,
                            DialogType.Message, null, 0
                        )
                    )
                    else -> reduce { state.copy(isLoadingVerification = false) }
                }
            }
            else -> reduce { state.copy(isLoadingVerification = false) }
        }
    }

    /**
     * onSuccess is invoked once getUserProfileFlow returns; this method does not check that flow's
     * outcome.
     */
    internal fun getUserProfile(onSuccess: (suspend () -> Unit)? = null) = intent {
        getUserProfileFlow(this@AuthViewModel, null)
        onSuccess?.invoke()
    }

    fun autoLogin() = intent {
        // Shares the isLoadingVerification guard with login and sign-up, so it is skipped while
        // one of those is running.
        if (state.isLoadingVerification) return@intent
        reduce { state.copy(isLoadingVerification = true) }
        val result = authAutoLoginUseCase()
        Logger.logVerbose("AuthViewModel", "autoLogin(): result=$result")
        when (result) {
            is AutoLoginResult.LoggedIn -> {
                // The restored credential is stored before the profile fetch so that the fetch can
                // read it from state.
                reduce { state.copy(credential = result.credential) }
                Logger.debug("AuthViewModel", "autoLogin(): credential restored")
                reduce { state.copy(isLoadingVerification = false) }
                getUserProfile()
            }
            is AutoLoginResult.Expired, is AutoLoginResult.NoSession -> {
                reduce { state.copy(isLoadingVerification = false) }
                Logger.info("AuthViewModel", "autoLogin(): !!!!!! RequireLoginAgain !!!!!!")
                // Both an expired token and a missing session send the user to the login route.
                sideEffectChannel.emit(AuthEvent.SignIn(LoginRoute.INSTANCE.route))
            }
            else -> {
                reduce { state.copy(isLoadingVerification = false) }
                // Other results are logged only, and the user stays where they are.
                Logger.warn("AuthViewModel", "autoLogin(): Error=$result")
            }
        }
    }

    /**
     * Checks only that both stored values are present and non-empty. It does not validate or renew
     * the token; autoLogin does that.
     */
    suspend fun isUserLoggedIn(): Boolean {
        val userId = dataStoreManager.readNonNullValue("user_id")
        if (userId.isNullOrEmpty()) return false
        val jwt = dataStoreManager.readNonNullValue("jwt_token")
        if (jwt.isNullOrEmpty()) return false
        return true
    }

    fun loginAsGuest(action: (() -> Unit)?) {
        // The guest login runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loginAsGuestUseCase.loginAsGuest()
            if (action != null) {
                // The caller's action is posted to the main thread rather than awaited, so the
                // OnSignIn emit below does not wait for it.
                launch(Dispatchers.Main) { action() }
            }
            sharedUiEventFlow.emit(SharedUiEvent.OnSignIn(true))
        }
    }

    fun guestLoginIfNeeded(action: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the stored state is guest, the action goes through loginAsGuest and so runs
            // after a fresh guest login. Otherwise it runs directly on the main thread.
            if (checkGuestUseCase.isGuest()) {
                launch(Dispatchers.Main) { loginAsGuest(action) }
            } else {
                launch(Dispatchers.Main) { action() }
            }
        }
    }

    @Composable
    fun CollectSideEffect(handler: (AuthEvent) -> Unit) {
        // Keyed on Unit, so collection starts once when this enters composition and stops when it
        // leaves. Events sent while it is not composed are lost.
        LaunchedEffect(Unit) { sideEffects.collect { handler(it) } }
    }
}
