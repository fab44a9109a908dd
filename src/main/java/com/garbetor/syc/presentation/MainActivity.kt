/*
 * Hosts the app's single Compose screen and links the Android lifecycle to the rest of the app
 * through one shared flow of UI events. onCreate installs the splash screen and sets up billing,
 * storage and the camera executor. It then builds the view models inside setContent and hands them
 * to MainScreen through composition locals. Many lateinit fields are only assigned there, so
 * members that read them assume the first composition has run. Lifecycle callbacks emit
 * SharedUiEvent values on sharedUiEventsFlow, and incoming links wait for the UI before the
 * companion's handleDeepLink turns a URL path into an open event.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.auth.handleGoogleSignInResult
import com.garbetor.syc.presentation.auth.refreshAuthState
import com.garbetor.syc.presentation.auth.signInWithFacebook
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.PersistableBundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import app.di.BaseMainActivity
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import catalog.Category
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.garbetor.syc.R
import com.garbetor.syc.data.IAPService
import com.garbetor.syc.domain.usecase.me.CheckAppVersionUseCase
import com.garbetor.syc.domain.usecase.membership.DeliverPurchaseUseCase
import com.garbetor.syc.domain.usecase.membership.IsPurchaseDeliveredUseCase
import com.garbetor.syc.domain.usecase.video.VideoFetchDetailsUseCase
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.audio.audio_player.LocalAudioPlayerViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.auth.LocalNavController
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.LocalCartViewModel
import com.garbetor.syc.presentation.common.LocalSharedUiEventsFlow
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.LocalLibraryViewModel
import com.garbetor.syc.presentation.library.purchases.LocalPurchasedProductsViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.me.profile.LocalProfileViewModel
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.me.subscription.LocalSubscriptionViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.language.LanguageViewModel
import com.garbetor.syc.presentation.shared.language.LocalLanguageViewModel
import com.garbetor.syc.presentation.shared.navigation.NavigationViewModel
import com.garbetor.syc.presentation.shared.playlist.LocalPlayListsViewModel
import com.garbetor.syc.presentation.shared.playlist.PlayListsViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import com.garbetor.syc.utils.DeviceOrientation
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogViewController
import event.SharedUiEvent
import event.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import events.AppEvent
import kotlinx.coroutines.launch
import membership.MembershipProduct
import model.Album
import app.model.Channel
import api.result.ApiResult as DataResult
import theme.SYColors
import theme.SYTypography
import app.format.ScreenLayout as DeviceState
import app.format.AppLogger as Logger
import web.BaseWebViewClient
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : BaseMainActivity() {

    /**
     * Folder for camera output, chosen in onCreate. It is an app-named subfolder of the first
     * external media folder, or filesDir when that folder is missing.
     */
    lateinit var storageDir: File
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy.
     */
    lateinit var executor: ExecutorService

    /**
     * Billing wrapper built in onCreate before setContent, so the profile and subscription view
     * models can be given it during composition.
     */
    lateinit var iapService: IAPService

    // UI transient states
    private var isSigningIn = false
    private var isDeepLinkPending = false

    // region Singular type view models

    lateinit var mAuthViewModel: AuthViewModel

    /**
     * This and the other view-model fields below are assigned only inside setContent. Reading them
     * before the first composition throws UninitializedPropertyAccessException.
     */
    lateinit var languageViewModel: LanguageViewModel
    lateinit var mainScreenViewModel: MainScreenViewModel
    lateinit var cartViewModel: CartViewModel
    lateinit var subscriptionViewModel: SubscriptionViewModel
    lateinit var purchasedProductsViewModel: PurchasedProductsViewModel
    lateinit var libraryViewModel: LibraryViewModel
    lateinit var profileViewModel: ProfileViewModel
    lateinit var playListsViewModel: PlayListsViewModel

    // endregion

    // region Singular infra type view models

    var backDispatcherOwner: OnBackPressedDispatcherOwner? = null

    /**
     * Assigned in setContent together with the other view models.
     */
    lateinit var navigationViewModel: NavigationViewModel

    //region Injected properties
    @Inject
    lateinit var deliverPurchaseUseCase: DeliverPurchaseUseCase

    @Inject
    lateinit var isPurchaseDeliveredUseCase: IsPurchaseDeliveredUseCase

    /**
     * Carries lifecycle events, deep-link readiness checks and open requests to the UI. It is
     * injected, so it is usable before setContent runs.
     */
    @Inject
    lateinit var sharedUiEventsFlow: MutableSharedFlow<UiEvent>

    @Inject
    lateinit var checkAppVersionUseCase: CheckAppVersionUseCase

    @Inject
    lateinit var fetchVideoDetailsUseCase: VideoFetchDetailsUseCase

    /**
     * Read in onBackPressed, where an open modal means the screen is not at its root.
     */
    @Inject
    lateinit var modalViewModel: ModalViewController

    @Inject
    lateinit var toastViewController: ToastViewController

    @Inject
    lateinit var dialogViewController: DialogViewController
    //endregion

    private var pausedAt: Long? = null
    /**
     * Run by onResume when the activity was paused for at least MAX_BACKGROUND_MILLIS; cleared in
     * onDestroy.
     */
    var resumeCallback: (() -> Unit)? = null

    /** The app-level view model; the start-up initialization asks it to apply the configuration. */
    lateinit var appViewModel: MainViewModel

    /** App-wide events such as a language change (events.AppEvent). */
    val appEvents = MutableSharedFlow<AppEvent>(extraBufferCapacity = 1)

    /**
     * Counts presses that come within DOUBLE_TAP_TIMEOUT of each other; the second press finishes
     * the activity.
     */
    private var backPressCount = 0
    /**
     * Starts at 0, so the first press always counts as the start of a new sequence.
     */
    private var lastBackPressTime = 0L

    // endregion

    private lateinit var videoPostDetailViewModel: VideoPostDetailViewModel

    /**
     * Assigned in setContent; onBackPressed reads its minimized state.
     */
    lateinit var audioPlayerViewModel: AudioPlayerViewModel

    /**
     * Scope for activity-level work; cancelled in onDestroy.
     */
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * result launchers require. The returned intent data goes to the auth view model.
     */
    var signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        mAuthViewModel.handleGoogleSignInResult(result.data)
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Becomes false after the first onResume. It decides whether onResume refreshes auth and
     * checks the app version.
     */
    private var firstResume: Boolean = true

    init {
        firstResume = true
    }

    /**
     * Polled by the splash screen's keep-on-screen condition set in onCreate; the splash stays up
     * while this is true.
     */
    val keepSplashOn = mutableStateOf(true)

    /**
     * Built lazily by getGoogleSignInClient and reused after that.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Replaced by a new dialog on each launchAppleSignIn call; the web view client dismisses it
     * when the redirect arrives.
     */
    lateinit var appledialog: Dialog

    lateinit var authUrl: String

    @SuppressLint("SetJavaScriptEnabled")
    fun launchAppleSignIn() {
        // A fresh random UUID on each call, sent as the state parameter of the authorization
        // request.
        val generatedNonce = UUID.randomUUID().toString()

        val authUrl2 = "https://appleid.apple.com/auth/authorize?client_id=YOUR_APPLE_SERVICE_ID&redirect_uri=https%3A%2F%2Fauth.example%2Fapple_redirect&response_type=code%20id_token&scope=name%20email&response_mode=form_post&state=" +
                generatedNonce

        // Kept on the activity; the web view loads the local copy.
        authUrl = authUrl2

        appledialog = Dialog(this@MainActivity)

        val webView = WebView(this@MainActivity)

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // The client sizes the web view when a page finishes and watches for the redirect.
        webView.webViewClient = AppleWebViewClient(
            webView
        )

        webView.settings.javaScriptEnabled = true
        webView.loadUrl(authUrl2)

        appledialog.setContentView(webView)
        appledialog.show()
    }

    /**
     * Creates the client once, requesting an ID token for AppConfig's server client id plus the
     * email. It caches the client in googleSignInClient and returns that cached client on later
     * calls.
     */
    fun getGoogleSignInClient(): GoogleSignInClient {
        var old = googleSignInClient
        return if (old == null) {
            old = GoogleSignIn.getClient(
                this@MainActivity,

                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(AppConfig.current.googleServerClientId)
                    .requestEmail()
                    .build()
            )

            googleSignInClient = old

            old
        } else
            old
    }

    fun startGoogleSignIn() {
        // Signs out of the cached client before each launch, so a previous Google session does not
        // carry over into the new sign-in.
        getGoogleSignInClient().signOut()

        signInLauncher.launch(getGoogleSignInClient().signInIntent)
    }

    // region Members the navigation shell reads (MainNavigationContent, MainActivityNavGraph, MainActivityKt)

    /** The billing service set up in onCreate. */
    @JvmName("currentIapService")
    fun getIapService(): IAPService = iapService

    /** The dialog host of the sign-in flows: the app's one dialog controller. */
    val dialogHost: DialogViewController
        get() = dialogViewController

    /** Where the camera writes its pictures: the storage folder chosen in onCreate. */
    val outputDirectory: File
        get() = storageDir

    /** The camera's executor, made in onCreate. */
    val cameraExecutor: ExecutorService
        get() = executor

    /** Set when an initialization was asked for while none could run; initialize() clears it. */
    val pendingInitialization = mutableStateOf(false)

    /** True while initialize() runs its steps. */
    var isInitializing = false

    /** True once initialize() has run its steps without an exception. */
    var isInitialized = false

    /**
     * Thin forwarding entry points used by the navigation shell.
     */
    fun googleSignIn() = startGoogleSignIn()

    fun facebookSignIn() = signInWithFacebook()

    fun appleSignIn() = launchAppleSignIn()

    /** Opens a deep link in the app; false when the link is not one the app handles. */
    suspend fun handleDeepLink(uri: String): Boolean = handleDeepLink(this, uri)

    /** Signs out of the social account that is signed in. */
    fun signOutSocialAccounts() = signOutSocialAccounts(this)

    /** The app's initialization (profile, home, camera; initialize() in MainNavigationContent.kt), not repeated on a cold start once done. */
    fun runInitialization(cameraViewModel: CameraViewModel, homeViewModel: HomeViewModel, isColdStart: Boolean) =
        initialize(this, cameraViewModel, homeViewModel, force = !isColdStart)

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {

        // Installed before super.onCreate; the condition keeps the splash up while keepSplashOn is
        // true.
        val splashScreen = installSplashScreen()

        splashScreen.setKeepOnScreenCondition { keepSplashOn.value }

        super.onCreate(savedInstanceState)

        Logger.debug("MainActivity", "onCreate(): ${intent?.data}")

        // region Setup IAPService

        iapService = IAPService(
            applicationContext,
            deliverPurchaseUseCase::invoke,
            emptyList(),
            emptyList(),
            listOf(
                MembershipProduct.Monthly.productId,
                MembershipProduct.Yearly.productId
            ),
            isPurchaseDeliveredUseCase::invoke
        )

        // Started once per activity instance; onDestroy ends its billing connection.
        iapService.initialize()

        // endregion

        // region Setup utilities
        storageDir = externalMediaDirs.firstOrNull()?.let {
            // mkdirs creates the folder if needed. takeIf drops it when it still does not exist,
            // and filesDir is then used, as it also is when there is no external media folder.
            File(it, resources.getString(R.string.app_name)).also { it.mkdirs() }
        }?.takeIf {
            it.exists()
        } ?: filesDir

        // A single thread, so camera jobs run in the order they are submitted.
        executor = Executors.newSingleThreadExecutor()
        // endregion

        // region Setup content view

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            Logger.verbose("Recomposition", "MainActivity.setContent()")

            // Captured on each composition so onBackPressed can ask whether any back callback is
            // enabled.
            backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

            val mainViewModel: MainViewModel = hiltViewModel()
            appViewModel = mainViewModel
            // Keyed on Unit, so onAppStart runs once while this content stays composed, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                mainViewModel.onAppStart()
            }

            val searchTitlesViewModel: SearchTitlesViewModel = hiltViewModel()
            mainScreenViewModel = hiltViewModel()
            videoPostDetailViewModel = hiltViewModel()
            val homeViewModel: HomeViewModel = hiltViewModel()
            val videoTimestampsViewModel: VideoTimestampsViewModel = hiltViewModel()
            val discoverPageViewModel: DiscoverPageViewModel = hiltViewModel()
            val resetPasswordViewModel: ResetPasswordViewModel = hiltViewModel()
            val audioPageViewModel: AudioPageViewModel = hiltViewModel()
            audioPlayerViewModel = hiltViewModel()
            val mainCategoriesViewModel: MainCategoriesViewModel = hiltViewModel()
            val cameraViewModel: CameraViewModel = hiltViewModel()
            cartViewModel = hiltViewModel()
            purchasedProductsViewModel = hiltViewModel()
            navigationViewModel = hiltViewModel()

            profileViewModel = hiltViewModel()
            // The profile and subscription view models share the IAPService built in onCreate.
            profileViewModel.iapService = iapService

            playListsViewModel = hiltViewModel()

            subscriptionViewModel = hiltViewModel()
            subscriptionViewModel.iapService = iapService
            // Makes the subscription view model follow the activity lifecycle; onDestroy removes
            // it again.
            lifecycle.addObserver(subscriptionViewModel)

            languageViewModel = hiltViewModel()
            languageViewModel.setStartLanguage(false)

            mAuthViewModel = hiltViewModel()
            val navController = rememberNavController()
            // Lets the auth flow start Google sign-in through this activity's launcher.
            mAuthViewModel.onGoogleSignIn = { startGoogleSignIn() }

            libraryViewModel = hiltViewModel()

            val scope = rememberCoroutineScope()

            val viewModelStoreOwner = LocalViewModelStoreOwner.current
            // The UI is composed only when a ViewModelStoreOwner is present; otherwise the screen
            // stays empty.
            if (viewModelStoreOwner != null) {
                SystemBarsColors()

                val defaultUriHandler = LocalUriHandler.current

                // Opens app links in-app and falls back to the default handler otherwise
                val sycUriHandler = remember {
                    // Remembered once. It first tries the app's own deep links, and passes the
                    // link to the platform handler only when handleDeepLink returns false.
                    object : UriHandler {
                        override fun openUri(uri: String) {
                            scope.launch {
                                // Runs on the composition scope, so the check and the fallback
                                // happen after openUri has returned.
                                if (!handleDeepLink(this@MainActivity, uri)) {
                                    defaultUriHandler.openUri(uri)
                                }
                            }
                        }
                    }
                }

                // Provides everything MainScreen reads through composition locals, using the same
                // instances held in this activity's fields. LocalUriHandler gets an
                // InAppUriHandler built around sycUriHandler.
                CompositionLocalProvider(
                    LocalSYColors provides SYColors(),
                    LocalSYTypography provides SYTypography(),
                    LocalSharedUiEventsFlow provides sharedUiEventsFlow,
                    LocalModalViewController provides modalViewModel,
                    LocalPurchasedProductsViewModel provides purchasedProductsViewModel,
                    LocalToastViewController provides toastViewController,
                    LocalLanguageViewModel provides languageViewModel,
                    LocalSubscriptionViewModel provides subscriptionViewModel,
                    LocalVideoPostDetailViewModel provides videoPostDetailViewModel,
                    LocalAudioPlayerViewModel provides audioPlayerViewModel,
                    LocalCartViewModel provides cartViewModel,
                    LocalLibraryViewModel provides libraryViewModel,
                    LocalDialogViewController provides dialogViewController,
                    LocalProfileViewModel provides profileViewModel,
                    LocalPlayListsViewModel provides playListsViewModel,
                    LocalUriHandler provides remember { InAppUriHandler(scope, this@MainActivity, sycUriHandler) },
                    LocalMainScreenViewModel provides mainScreenViewModel,
                    LocalAuthViewModel provides mAuthViewModel,
                    LocalNavController provides navController
                ) {
                    MainScreen(
                        this@MainActivity,
                        navController,
                        scope,
                        cameraViewModel,
                        homeViewModel,
                        resetPasswordViewModel,
                        mainViewModel,
                        viewModelStoreOwner,
                        discoverPageViewModel,
                        mainCategoriesViewModel,
                        searchTitlesViewModel,
                        audioPageViewModel,
                        videoTimestampsViewModel
                    )
                }
            }
        }

        // endregion

        coroutineScope.launch {
            // Tells the UI the activity was created. It is launched as a coroutine, so onCreate
            // does not wait for collectors.
            sharedUiEventsFlow.emit(SharedUiEvent.ActivityCreated)
        }

        // Handles the link that started the activity; onNewIntent handles links that arrive later.
        handlePushOrDeepLinkIntent(intent)
    }

    /**
     * Reads the link and waits until the UI exists and reports that it is ready. It then opens the
     * link through handleDeepLink.
     */
    fun handlePushOrDeepLinkIntent(intent: Intent?) {
        if (intent == null)
            return

        // The intent data takes precedence over the "uri" string extra.
        val uri = (intent.data?.toString()) ?: intent.getStringExtra("uri")

        Logger.debug("MainActivity", "handlePushOrDeepLinkIntent(): uri=$uri")

        // Null, empty or whitespace-only links are ignored.
        if (uri == null || uri.isBlank())
            return

        coroutineScope.launch {
            // Wait until the UI has been set up
            if (!(::videoPostDetailViewModel.isInitialized && ::sharedUiEventsFlow.isInitialized)) {
                Logger.warn("MainActivity", "handlePushOrDeepLinkIntent(): Waiting...")

                while (true) {
                    if (::videoPostDetailViewModel.isInitialized && ::sharedUiEventsFlow.isInitialized) {
                        Logger.info("MainActivity", "handlePushOrDeepLinkIntent(): Waiting done.")
                        break
                    }
                    delay(200)
                }
            }

            // Set by the callback inside DeepLinkReadyCheck when a UI collector answers.
            val isReady = AtomicBoolean(false)

            val waitStart = System.currentTimeMillis()

            // Hard-coded maximum wait: 30 seconds
            val timeMax = 30000L

            // Counts only the delays, 200 ms per loop, so at most 150 checks are sent before the
            // link is opened anyway. The real wait, logged below, can be longer.
            var time = 0L

            // Keep asking the UI until it reports that it is ready for the deep link
            while (!isReady.get() && time < timeMax) {
                // tryEmit does not suspend; a check that cannot be delivered is dropped, and the
                // next loop sends another.
                sharedUiEventsFlow.tryEmit(
                    SharedUiEvent.DeepLinkReadyCheck(
                        uri
                    ) { isReady.set(true) }
                )
                delay(200)

                time += 200L
            }

            Logger.info("MainActivity", "Waited for ready: ${System.currentTimeMillis() - waitStart}ms. Start handle intent now")

            // Runs even when 30 seconds passed without a ready answer; the Boolean result is not
            // used.
            handleDeepLink(this@MainActivity, uri)
        }
    }

    fun signInWithFacebook() {
        mAuthViewModel.signInWithFacebook(
            this
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logger.debug("MainActivity", "onConfigurationChanged(): LocalConfiguration changed: ${newConfig.hashCode()}")

        // Reapplies the start language after any configuration change; languageViewModel must
        // already be set by setContent.
        languageViewModel.setStartLanguage(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logger.debug("MainActivity", "onNewIntent(): ${intent?.data}")

        handlePushOrDeepLinkIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Skipped on the first resume, so auth is refreshed and the app version checked only when
        // the user returns to the activity.
        if (!firstResume) {
            mAuthViewModel.refreshAuthState()

            // The version check runs on the IO dispatcher.
            coroutineScope.launch(Dispatchers.IO) {
                checkAppVersionUseCase()
            }
        }

        // Sent on every resume, with isFirstTime true only the first time.
        coroutineScope.launch {
            sharedUiEventsFlow.emit(
                SharedUiEvent.ActivityResumed(
                    isFirstTime = firstResume
                )
            )
        }

        // pausedAt is set in onPause. For example, a pause at 1,000,000 ms and a resume at
        // 2,800,000 ms are 1,800,000 ms apart, equal to MAX_BACKGROUND_MILLIS, so resumeCallback
        // runs; one millisecond earlier it would not.
        pausedAt?.let {
            if (System.currentTimeMillis() - it >= MAX_BACKGROUND_MILLIS) {
                resumeCallback?.invoke()
            }
        }
        // Cleared so a resume without a pause in between never reuses an old time.
        pausedAt = null

        firstResume = false
    }

    override fun onPause() {
        super.onPause()
        // Recorded for onResume's background-time check.
        pausedAt = System.currentTimeMillis()
        coroutineScope.launch {
            sharedUiEventsFlow.emit(
                SharedUiEvent.ActivityPaused
            )
        }
    }

    override fun onBackPressed() {
        // True when some enabled back callback, such as the navigation host's, would consume the
        // press.
        val hasBackEntries = backDispatcherOwner?.onBackPressedDispatcher?.hasEnabledCallbacks() == true

        val playerModel = videoPostDetailViewModel

        // A visible player that is not minimized counts as covering the screen.
        val isPlayerOverlaid = playerModel.screenState.value.isVisible && !playerModel.playerState.value.isMinimized()

        val isAudioMinimized = audioPlayerViewModel.currentState().isMinimized

        // The screen is at its root only when the current tab says so and no full player,
        // minimized audio player, modal or dialog is showing. A null isAtRootOfCurrentTab counts
        // as not at root.
        val isAtRoot = mainScreenViewModel.isAtRootOfCurrentTab?.invoke() == true &&
                !isPlayerOverlaid && !isAudioMinimized &&
                modalViewModel.state.value.currentModal == null && dialogViewController.state.value.content == null

        Logger.debug("MainActivity", "onBackPressed(): hasBackEntries = $hasBackEntries, isAtRootOfCurrentTab = ${isAtRoot}")

        // Any other case falls to the double-tap exit below, including when no back callback is
        // enabled.
        if (hasBackEntries && !isAtRoot) {
            onBackPressedDispatcher.onBackPressed()

            return
        }

        // --- Double-Tap to Exit Logic ---
        val currentTime = System.currentTimeMillis()

        // Check if the double-tap timeout has expired
        if (currentTime - lastBackPressTime >= DOUBLE_TAP_TIMEOUT) {
            // Example with the 4000 ms timeout: presses at 10,000 and 13,000 ms count 1 then 2,
            // and the activity finishes. Presses at 10,000 and 15,000 ms reset the count, so the
            // second press only shows the toast again.
            backPressCount = 0
        }

        // Update the last press time and increment the count
        lastBackPressTime = currentTime
        backPressCount++

        // If this is the first tap or the previous one timed out
        if (backPressCount < 2) {

            // Show the "Press again to exit" message on the first press
            Toast.makeText(
                this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_LONG
            ).show()
        }
         else {
            // --- Exit the application ---

            videoPostDetailViewModel.release()

            // Runs right after the video view model's release() call.
            finish()
        }
    }

    /**
     * Set by the one-argument onSaveInstanceState when it cleared the state bundle for size; read
     * by the two-argument version.
     */
    private var bundleClearedForSize = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // handleLargeSizeStateBundle returns false when it cleared the bundle, so the flag is true
        // only after a clear.
        bundleClearedForSize = !handleLargeSizeStateBundle(
            bundle = outState
        )
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        // When the state bundle was cleared, the persistent bundle is cleared as well.
        if (bundleClearedForSize)
            outPersistentState.clear()
    }

    /**
     * Clears the bundle when its parceled size reaches [MAX_BUNDLE_SIZE]; returns false in that case.
     */
    fun handleLargeSizeStateBundle(bundle: Bundle): Boolean {
        // Measures the bundle by writing it to a Parcel and counting the marshalled bytes. A
        // RuntimeException while writing gives 0, which counts as small and keeps the bundle.
        val bundleSize = try {
            val parcel = Parcel.obtain()

            @Suppress("DEPRECATION")
            parcel.writeValue(bundle)

            val bytes = parcel.marshall()

            parcel.recycle()

            bytes.size
        } catch (ignored: RuntimeException) {
            0
        }

        Logger.info("MainActivity", "handleLargeSizeStateBundle(): bundle size = ${bundleSize / 1024}KB")

        // MAX_BUNDLE_SIZE is 460,800 bytes, logged as 450KB. For example, a 460,800-byte bundle is
        // cleared and a 460,799-byte one is kept.
        return if (bundleSize < MAX_BUNDLE_SIZE) {
            true
        } else {
            bundle.clear()
            false
        }
    }

    override fun onStart() {
        super.onStart()

        // Emitted from the activity scope, so onStart returns before collectors run.
        coroutineScope.launch {
            sharedUiEventsFlow.emit(
                SharedUiEvent.ActivityStarted
            )
        }
    }

    override fun onStop() {
        super.onStop()

        coroutineScope.launch {
            sharedUiEventsFlow.emit(
                SharedUiEvent.ActivityStopped
            )
        }
    }

    override fun onDestroy() {
        Logger.debug("MainActivity", "onDestroy()")

        resumeCallback = null

        // Cancels every coroutine launched on the activity scope, including deep-link waits that
        // are still polling.
        coroutineScope.cancel()

        // No new camera jobs are accepted after this.
        executor.shutdown()

        lifecycle.removeObserver(subscriptionViewModel)

        // billingClient may be null, and then no connection is ended.
        iapService.billingClient?.endConnection()

        // Resets the shared layout values to zero insets and an unspecified orientation, so
        // nothing keeps this window's values after it is destroyed.
        DeviceState.topInset.value = 0.dp
        DeviceState.bottomInset.value = 0.dp
        DeviceState.startInset.value = 0.dp
        DeviceState.endInset.value = 0.dp
        DeviceState.imeHeight.value = 0.dp
        DeviceState.orientation.value = DeviceOrientation.Unspecified

        super.onDestroy()
    }

    /**
     * Sizes the sign-in page to the window and catches Apple's redirect.
     */
    inner class AppleWebViewClient(view: WebView) : BaseWebViewClient(view) {

        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Gets the visible display frame of the activity window.
            val rect = Rect().also {
                window.decorView.getWindowVisibleDisplayFrame(it)
            }

            val layoutParam = view?.layoutParams

            // Uses 90% of each side; for example, a 1080 by 2000 frame gives a 972 by 1800 web
            // view. When the layout params are null, nothing changes.
            layoutParam?.height = (rect.height() * 0.9f).toInt()
            layoutParam?.width = (rect.width() * 0.9f).toInt()
            view?.layoutParams = layoutParam
        }

        /** Apple's answer comes back to the redirect address with its id token, which signs in; the dialog then closes. */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Requests without a URL, and any URL outside the redirect prefix, load normally.
            val url = request?.url ?: return false
            if (!url.toString().startsWith("https://auth.example/apple_redirect")) return false
            // The dialog is dismissed even when no id_token is present, and in that case no
            // sign-in starts.
            url.getQueryParameter("id_token")?.let { mAuthViewModel.appleSignIn(it) }
            appledialog.dismiss()
            // Returning true stops the web view from loading the redirect itself.
            return true
        }
    }

    companion object {
        /**
         * Presses must be less than 4000 ms apart to count as a double tap.
         */
        private const val DOUBLE_TAP_TIMEOUT = 4000L
        /**
         * 1,800,000 ms, which is 30 minutes in the background before resumeCallback runs.
         */
        private const val MAX_BACKGROUND_MILLIS = 1800000L
        /**
         * Upper limit in bytes for the saved state bundle.
         */
        private const val MAX_BUNDLE_SIZE = 460800

        /** The app's initialization for [activity]; [force] runs it again after a successful one. */
        fun runInitialization(activity: MainActivity, cameraViewModel: CameraViewModel, homeViewModel: HomeViewModel, force: Boolean) =
            initialize(activity, cameraViewModel, homeViewModel, force)

        /**
         * Returns true if the URL matched a known deep link and was handled, false otherwise or on error.
         */
        suspend fun handleDeepLink(activity: MainActivity, uri: String): Boolean {
            // Branches are tried in order and the first match wins. A link containing both
            // "/video/" and "/channel/" opens the video, and "/audio/album" is checked before the
            // bare "/audio".
            try {
                Logger.debug("MainActivity", "handleUrl(): $uri")

                var identifier = ""

                // The id is the path segment after the last segment equal to "video". For example,
                // segments en, video, abc123 give lastIndexOf 1, so the id is abc123; with no
                // segment after "video", the id stays empty.
                if (uri.contains("/video/")) {
                    // Extract the ID that follows "video" in the URI path
                    val videoId = Uri.parse(uri)
                        .pathSegments.let { it.getOrNull(it.lastIndexOf("video") + 1) } ?: identifier
                    identifier = videoId

                    // Show loading dialog, dismissed once the result is handled
                    activity.dialogViewController.showLoading(cancelable = false, cancelOnTouchOutside = false)

                    // Suspends until the details arrive, while the non-cancelable loading dialog
                    // stays up.
                    val result = activity.fetchVideoDetailsUseCase(identifier)

                    when (result) {
                        is DataResult.Success -> {
                            val video = result.data

                            activity.sharedUiEventsFlow.emit(
                                SharedUiEvent.OpenVideo(
                                    video = video,
                                    setTimestamp = 0f,
                                    intendedPath = uri
                                )
                            )
                        }
                        else -> {
                            // Any result other than success shows an info toast, yet the link
                            // still counts as handled and true is returned.
                            activity.toastViewController.showToast(
                                R.string.error_loading_data,
                                ToastType.INFO
                            )
                        }
                    }

                    activity.dialogViewController.dismiss()

                    return true
                }

                if (uri.contains("/channel/")) {
                    // When opening a channel, you just need the channel ID
                    val channelId = Uri.parse(uri)
                        .pathSegments.let { it.getOrNull(it.lastIndexOf("channel") + 1) } ?: ""

                    // The channel is built from the id alone; an empty id is still sent.
                    activity.sharedUiEventsFlow.emit(
                        SharedUiEvent.OpenChannel(
                            Channel(
                                channelId
                            )
                        )
                    )

                    return true
                }

                if (uri.contains("/category/")) {
                    // Uses the same next-segment rule as videos, with an empty id when no segment
                    // follows.
                    val categoryId = Uri.parse(uri)
                        .pathSegments.let { it.getOrNull(it.lastIndexOf("category") + 1) } ?: ""

                    // Create a category with only the ID set
                    val category = Category(
                        categoryId
                    )

                    activity.sharedUiEventsFlow.emit(
                        SharedUiEvent.OpenCategory(
                            category
                        )
                    )

                    return true
                }

                if (uri.contains("/audio/album")) {
                    // When opening an album, you just need the album ID.
                    val albumId = Uri.parse(uri)
                        .pathSegments.let { it.getOrNull(it.lastIndexOf("album") + 1) }
                        ?: ""

                    // The segment after the album ID, if any, is the track to play.
                    val trackId = albumId
                        .takeIf { it.isNotBlank() }
                        ?.let {
                            // The track id is the segment right after the first segment equal to
                            // the album id. For example, audio, album, 42, 7 gives album 42 and
                            // track 7, and audio, album, 42 gives a null track.
                            Uri.parse(uri).pathSegments
                                .let { list ->
                                    list.getOrNull(list.indexOf(it) + 1)
                                }
                        }

                    Logger.debug("MainActivity", "handleUrl(): album URL: id=${albumId}, trackId=${trackId}")

                    activity.sharedUiEventsFlow.emit(
                        SharedUiEvent.OpenAlbum(
                            Album(
                                id = albumId
                            ),
                            trackId
                        )
                    )

                    return true
                }

                // Falls back to identifier, which is still empty on this path.
                if (uri.contains("/playlist/")) { // Handle playlists
                    val id = Uri.parse(uri)
                        .pathSegments.let { it.getOrNull(it.lastIndexOf("playlist") + 1) } ?: identifier

                    activity.sharedUiEventsFlow.emit(SharedUiEvent.OpenPlaylist(
                        id
                    ))

                    return true
                }

                if (uri.contains("/audio")) {
                    // Any remaining link containing "/audio" opens the audio page.
                    activity.sharedUiEventsFlow.emit(SharedUiEvent.OpenAudioPage)

                    return true
                }

                // No known path part matched, so sycUriHandler passes the link on to the platform
                // handler.
                return false
            } catch (e: Exception) {
                // Any exception, including one from the video fetch, is printed and ends in false.
                e.printStackTrace()
            }

            return false
        }


        /**
         * Signs out of Google if an account is signed in, otherwise of Facebook if an access token exists.
         */
        fun signOutSocialAccounts(activity: MainActivity) {
            // Google is checked first; Facebook is logged out only when no Google account is
            // signed in.
            val isSignedInWithGoogle = GoogleSignIn.getLastSignedInAccount(activity) != null

            if (isSignedInWithGoogle) {
                // The completion listener is empty, so nothing here waits for the sign-out to
                // finish.
                activity.getGoogleSignInClient().signOut().addOnCompleteListener(activity) { }
            } else if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
        }
    }
}
