/*
 * Builds the app's root screen around a root nav controller that switches between bottom tabs,
 * while each tab keeps its own nested controller in a shared map keyed by the tab's route.
 * Navigation requests from side-effect handlers and UI events are sent either to the root
 * controller, to switch tabs, or to the controller of the tab now shown, which is looked up by the
 * root's current route. The composable also minimizes or closes the video and audio players around
 * navigation, refreshes account data after subscription and landing-page effects, and pauses video
 * for the camera and for app pause. Shared state is the tab controller map, one remembered
 * coroutine scope, the camera pause flag and the dialog state. The view model gets provider
 * lambdas when the screen enters composition and has them cleared when it leaves.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.gson.Gson
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.cart.CartSideEffectsHandler
import com.garbetor.syc.presentation.cart.LocalCartViewModel
import com.garbetor.syc.presentation.common.CollectUiEvents
import com.garbetor.syc.presentation.common.LocalUiEventFlow
import com.garbetor.syc.presentation.common.camera.CameraSideEffectsHandler
import com.garbetor.syc.presentation.common.views.BottomNavigationBar
import com.garbetor.syc.presentation.common.views.LanguageCorrectionOverlay
import com.garbetor.syc.presentation.common.views.SYCScaffold
import com.garbetor.syc.presentation.common.views.camera.CameraView
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogState
import com.garbetor.syc.presentation.common.views.toast.ToastView
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.LocalLibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.LocalPurchasedProductsViewModel
import com.garbetor.syc.presentation.me.profile.ProfileSideEffectsHandler
import com.garbetor.syc.presentation.me.subscription.LocalSubscriptionViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionSideEffectsHandler
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.ext.LifecycleEventListener
import com.garbetor.syc.presentation.shared.language.LanguageSideEffectsHandler
import com.garbetor.syc.presentation.shared.language.LocalLanguageViewModel
import com.garbetor.syc.presentation.shared.navigation.NavigationSideEffectsHandler
import com.garbetor.syc.presentation.shared.navigation.NavigationViewModel
import com.garbetor.syc.presentation.shared.playlist.LocalPlayListsViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.reloadPaidVideoIfNeeded
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import com.garbetor.syc.utils.decodeQuery as decoded
import com.garbetor.syc.utils.encodeQuery as encoded
import app.format.AppLogger
import core.SheetMetrics
import events.CommonUiEvent
import kotlinx.coroutines.launch
import landing.LandingPageSideEffect
import app.model.AudioAlbumItem as Album
import app.navigation3.Route
import app.navigation3.ChannelRoute
import app.navigation3.LandingPageRoute
import routes.VideoDetailRoute
import subscription.SubscriptionStatus
import videodetail.VideoDetailEvent
import app.intents.ViewIntent
import event.SharedUiEvent
import subscription.status

/**
 * Defaults to null, so any reader outside a provider gets null and must handle a missing
 * controller.
 */
val LocalNavHostController = compositionLocalOf<NavHostController?> {
    null
}

/**
 * Shows the camera overlay only while state.isCameraShowing is true. The lambda value `it` is the
 * full height, so the overlay slides in from below and leaves the same way. zIndex 1000 on both
 * the animated container and the surface orders them above sibling content in the same parent.
 */
@Composable
fun CamView(cameraViewModel: CameraViewModel) {
    AppLogger.debug("Recomposition", "MainScreenView.CamView")
    // Reading .value of collectAsState recomposes CamView on every state emission, which
    // re-evaluates visibility.
    val state = cameraViewModel.container.stateFlow.collectAsState().value
    AnimatedVisibility(
        visible = state.isCameraShowing,
        modifier = Modifier.zIndex(1000f),
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        Surface(
            modifier = Modifier.zIndex(1000f),
            color = Color.Black
        ) {
            CameraCaptureView(state, cameraViewModel)
        }
    }
}

/**
 * Most view models come from the caller; the others come from composition locals or hiltViewModel.
 * onLanguageChanged runs after home and discover reload, and onObdaTixTriggered is only passed on
 * to mainNavGraph.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainScreenView(
    mainScreenViewModel: MainScreenViewModel,
    discoverViewModel: DiscoverPageViewModel,
    mainCategoriesViewModel: MainCategoriesViewModel,
    searchTitlesViewModel: SearchTitlesViewModel,
    cameraViewModel: CameraViewModel,
    newHomeViewModel: HomeViewModel,
    audioPageViewModel: AudioPageViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    navigationViewModel: NavigationViewModel,
    mAuthViewModel: AuthViewModel,
    onLanguageChanged: () -> Unit,
    onObdaTixTriggered: () -> Unit
) {

    AppLogger.debug("Recomposition", "MainScreenView")

    val mainScreenViewScope = rememberCoroutineScope()

    val watchHistoryVideosViewModel = hiltViewModel<WatchHistoryVideosViewModel>()

    // The root destination's route is the tab key ("home", "discover", "library", "audio", "cart",
    // "me") used for lookups in navControllers.
    val navController: NavHostController = rememberNavController()

    // One nested nav controller per bottom navigation tab, registered by the tab's own NavHost
    val navControllers: MutableMap<String, NavHostController?> =
        remember {
            // Keys match the root routes, and values stay null until a tab's host has registered.
            // Every use goes through ?., so navigation aimed at an unregistered tab does nothing.
            // remember keeps the same map across recompositions, so registrations survive.
            mutableMapOf(
                "home" to null,
                "discover" to null,
                "library" to null,
                "audio" to null,
                "cart" to null,
                "me" to null
            )
        }

    // A null root route (before the graph has a destination) falls back to "home". For example,
    // root at "cart" returns navControllers["cart"]. A route that is not one of the six keys
    // returns null.
    val getCurrentNavController: () -> NavHostController? = remember {
        {
            navControllers[navController.currentDestination?.route ?: "home"]
        }
    }

    val playListsViewModel = LocalPlayListsViewModel.current

    val purchasedProductsViewModel = LocalPurchasedProductsViewModel.current

    val cartViewModel = LocalCartViewModel.current

    val subscriptionViewModel = LocalSubscriptionViewModel.current

    // Keyed on Unit, so the effect runs once per entry into composition. This loads playlists once
    // and installs a provider that repeats the lookup used by getCurrentNavController.
    DisposableEffect(Unit) {
        playListsViewModel.load()
        mainScreenViewModel.currentNavControllerProvider = {
            navControllers[navController.currentDestination?.route ?: "home"]
        }
        // The activity's back handling asks whether the current tab shows its root.
        mainScreenViewModel.isAtRootOfCurrentTab = IsAtRootOfCurrentTab(navController, navControllers)
        // Clearing both fields means the view model keeps no references to this composition's
        // controllers after the screen leaves.
        onDispose {
            mainScreenViewModel.currentNavControllerProvider = null
            mainScreenViewModel.isAtRootOfCurrentTab = null
        }
    }

    val videoPostDetailViewModel = LocalVideoPostDetailViewModel.current
    val videoPlayerController = videoPostDetailViewModel.videoPlayerController

    val dialogViewController = LocalDialogViewController.current

    val libraryViewModel = LocalLibraryViewModel.current

    val modalViewController = LocalModalViewController.current
    ModalView(modalViewController)

    ToastView(LocalToastViewController.current)

    // Pixels per dp from the context's display metrics. It is captured once by the remembered
    // videoSheetContent lambda.
    val density = LocalContext.current.resources.displayMetrics.density

    val uiEventFlow = LocalUiEventFlow.current

    // Holds either composable dialog content or null. dismissAlertDialog resets it to null, and
    // ShowDevOptions sets it.
    val dialogOptsState = rememberDialogState()

    val dismissAlertDialog: () -> Unit = remember {
        {
            dialogOptsState.value = null
        }
    }

    LifecycleEventListener(lifeCycleOwnerEvent = { event ->
        run {
            // Video is paused when the app pauses, unless background videos are on; nothing here resumes it on ON_RESUME.
            if (event == Lifecycle.Event.ON_PAUSE && !videoPlayerController.isBackgroundPlayEnabled) {
                videoPlayerController.pause()
            }
        }
    })

    val toastViewController = LocalToastViewController.current
    // Both route callbacks switch the root controller with the same tab-switch options, so each
    // tab's back stack is saved and restored. The first callback also discards the modal and
    // minimizes the player in a launched coroutine, so the navigate call does not wait for them.
    CartSideEffectsHandler(
        LocalContext.current,
        cartViewModel,
        toastViewController,
        { route ->
            mainScreenViewScope.launch {
                modalViewController.discard()
                videoPostDetailViewModel.minimizePlayer()
            }
            navController.navigate(route) {
                // Pops back to the graph's start destination and saves the popped state.
                // restoreState then brings back a tab's earlier stack, and launchSingleTop avoids
                // a second copy of the tab.
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        },
        { route ->
            navController.navigate(route) {
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    )

    // The first callback navigates inside the "me" tab's own controller. If that tab has not
    // registered yet, the callback does nothing.
    SubscriptionSideEffectsHandler(
        subscriptionViewModel,
        { route: String, popFirst: Boolean? ->
            val meNavController = navControllers["me"]
            // When the tab already shows the route and popFirst is true, the top entry is popped
            // first so the navigate below makes a fresh entry. launchSingleTop alone would reuse
            // the existing one. A null popFirst counts as false.
            if (meNavController?.currentDestination?.route == route && popFirst == true) {
                meNavController?.popBackStack()
            }
            meNavController?.navigate(route) {
                popUpTo(meNavController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        },
        {},
        { messageRes: Int, type: ToastType ->
            mainScreenViewScope.launch {
                toastViewController.show(messageRes, type)
            }
        },
        {
            // Switches the root to "me" only when it is not already there, then refreshes
            // membership, purchases, cart, catalog and the paid video in that order.
            if (navController.currentDestination?.route != "me") {
                navController.navigate("me") {
                    launchSingleTop = true
                }
            }
            // The home list is loaded again, now for a member.
            newHomeViewModel.reload(true)
            subscriptionViewModel.getMembershipSubscription()
            purchasedProductsViewModel.load()
            cartViewModel.fetchCart()
            subscriptionViewModel.onRefreshSubscriptionCatalog()
            videoPostDetailViewModel.reloadPaidVideoIfNeeded()
        },
        {}
    )

    // The first callback opens a destination inside a tab. If the root is on "home" or "discover",
    // that tab's controller navigates. Any other tab first switches the root to "home" in a
    // coroutine and then uses the home controller. For example, root at "cart" gives
    // navigate("home") followed by navControllers["home"]?.navigate(destination).
    NavigationSideEffectsHandler(
        navigationViewModel,
        { destination ->
            if (navController.currentDestination?.route == "home") {
                navControllers["home"]?.navigate(destination)
            } else if (navController.currentDestination?.route != "discover") {
                mainScreenViewScope.launch {
                    navController.navigate("home") {
                        launchSingleTop = true
                    }
                    navControllers["home"]?.navigate(destination)
                }
            } else {
                navControllers["discover"]?.navigate(destination)
            }
        },
        { tab ->
            val tabNavController = navControllers[tab]
            // Each remaining callback handles a reselected tab by key. If that tab is not at its
            // root route, it pops exactly one entry, so home→detail→playlist goes back to detail
            // and not to home.
            AppLogger.info(
                "BottomNav",
                "onHomeNavigate(): ${tabNavController?.currentDestination?.route} / home"
            )
            // A null controller makes the comparison null != "home", which is true. The ?. call on
            // null then does nothing, so an unregistered tab is ignored.
            if (tabNavController?.currentDestination?.route != "home") {
                tabNavController?.popBackStack()
            } else {
                mainScreenViewScope.launch {
                    // Runs only when the home tab is already at its root. The handling goes
                    // through newHomeViewModel in a launched coroutine.
                    handleHomeNavigation(newHomeViewModel)
                }
            }
        },
        { tab ->
            val tabNavController = navControllers[tab]
            AppLogger.info(
                "BottomNav",
                "onDiscoverNavigate(): ${tabNavController?.currentDestination?.route} / discover"
            )
            if (tabNavController?.currentDestination?.route != "discover") {
                tabNavController?.popBackStack()
            } else {
                mainScreenViewScope.launch {
                    handleDiscoverNavigation(discoverViewModel)
                }
            }
        },
        { tab ->
            val tabNavController = navControllers[tab]
            AppLogger.info(
                "BottomNav",
                "onLibraryNavigate(): ${tabNavController?.currentDestination?.route} / audio"
            )
            // This tab's root route is "audio". At root it scrolls the audio page to the top
            // instead of popping.
            if (tabNavController?.currentDestination?.route != "audio") {
                tabNavController?.popBackStack()
            } else {
                audioPageViewModel.scrollToTop()
            }
        },
        { tab ->
            val tabNavController = navControllers[tab]
            AppLogger.info(
                "BottomNav",
                "onMeNavigate(): ${tabNavController?.currentDestination?.route} / me"
            )
            // For "me" and "library", reselecting at the root does nothing.
            if (tabNavController?.currentDestination?.route != "me") {
                tabNavController?.popBackStack()
            }
        },
        { tab ->
            val tabNavController = navControllers[tab]
            AppLogger.info(
                "BottomNav",
                "onLibraryNavigate(): ${tabNavController?.currentDestination?.route} / library"
            )
            if (tabNavController?.currentDestination?.route != "library") {
                tabNavController?.popBackStack()
            }
        }
    )

    // Each VideoWatched event updates two places: the library's recently watched list and the
    // watch history view model.
    videoPlayerController.ObserveEvents { event ->
        if (event is VideoPlayerController.Event.VideoWatched) {
            libraryViewModel.refreshRecentlyWatchedVideos(event.video)
            watchHistoryVideosViewModel.push(event.video)
        }
    }

    videoPostDetailViewModel.ObserveEvents { event ->
        if (event is VideoDetailEvent.RequireSubscription) {
            // Opens the landing page in the tab shown now. CommonUiEvent.OpenSubscribe below does
            // the same.
            getCurrentNavController()?.navigate(LandingPageRoute.INSTANCE.route)
        }
    }

    ProfileSideEffectsHandler({
        // The profile handler's callback pops one entry of the "me" tab only, whatever tab the
        // root shows.
        navControllers["me"]?.popBackStack()
    })

    // Whether the camera paused the video, kept apart from the player's own playing state
    val pausedForCamera = remember { mutableStateOf(false) }
    CameraSideEffectsHandler(cameraViewModel) { isCameraShown ->
        if (isCameraShown) {
            // Resuming on hide depends only on this flag, so playback comes back only when the
            // video was playing when the camera opened.
            pausedForCamera.value = videoPostDetailViewModel.state.value.isPlaying
            // The flag and the pause both use isPlaying as it was at the moment the camera was
            // shown.
            if (videoPostDetailViewModel.state.value.isPlaying) {
                videoPostDetailViewModel.videoPlayerController.pauseForCamera()
            }
        } else if (pausedForCamera.value) {
            // The flag is reset before resuming, so a second hide event cannot resume playback
            // again. Example: the video is playing, so the flag is set and the video paused for
            // the camera; on hide the flag is cleared and resumePlayback runs.
            pausedForCamera.value = false
            videoPostDetailViewModel.resumePlayback()
        }
    }

    val context = LocalContext.current

    val languageViewModel = LocalLanguageViewModel.current

    LanguageSideEffectsHandler(
        context,
        languageViewModel,
        {
            // A language change reloads home and discover with true, then notifies the caller.
            newHomeViewModel.reload(true)
            discoverViewModel.load(true)
            onLanguageChanged()
        },
        {}
    )

    // Resolved from the current ViewModelStoreOwner. The same instance goes to mainNavGraph, so
    // the effects its screens trigger are collected here.
    val landingPageViewModel = hiltViewModel<LandingPageViewModel>()
    landingPageViewModel.CollectSideEffect { effect ->
        AppLogger.info("MainScreenView", "received LandingPageSideEffect: ${effect.javaClass.simpleName}")
        if (effect is LandingPageSideEffect.OnNavigateToMe) {
            navController.navigate("me") {
                // Restores the "me" tab's saved stack only when that tab has registered a
                // controller, meaning it was shown before.
                restoreState = navControllers["me"] != null
                launchSingleTop = true
            }
            // Refreshes the same data as the subscription callback but does not reload home, and
            // it dismisses any toast.
            subscriptionViewModel.getMembershipSubscription()
            purchasedProductsViewModel.load()
            cartViewModel.fetchCart()
            mainScreenViewScope.launch {
                toastViewController.dismiss()
            }
            subscriptionViewModel.onRefreshSubscriptionCatalog()
            videoPostDetailViewModel.reloadPaidVideoIfNeeded()
        }
    }

    // Throws IllegalStateException with this message when no owner is present. The owner is
    // provided again inside the sheet and audio slot, so view models there come from this screen's
    // store.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    LanguageCorrectionOverlay()

    // The remembered composable lambdas are created once. SYCScaffold gets the same instances on
    // every recomposition, and they keep the values captured in the first composition.
    val bottomBar = remember {
        @Composable {
            BottomNavigationBar(navController, cartViewModel, navigationViewModel)
        }
    }

    val videoSheetContent = remember {
        @Composable {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                VideoSheetContent(
                    videoPostDetailViewModel,
                    density,
                    mainScreenViewModel,
                    audioPlayerViewModel
                )
            }
        }
    }

    // The first two Dp arguments are ignored. The ratio is read from SheetMetrics on each call,
    // and contentHeight stores the height in dp as a float, for example 600.dp gives 600f.
    val onSheetLayout = remember {
        { _: Dp, _: Dp, height: Dp ->
            mainScreenViewModel.screenHeightRatio = SheetMetrics.height.value.value / SheetMetrics.scale
            mainScreenViewModel.contentHeight = height.value
        }
    }

    val navHostContent = remember {
        // The scaffold supplies the bottomPadding state, which is passed on unchanged to the nav
        // graph.
        @Composable { bottomPadding: MutableState<Float> ->
            VideoPlayerServiceBinding(
                onServiceChanged = { service, isBound ->
                    videoPostDetailViewModel.onPlayerServiceChanged(service, isBound)
                    audioPlayerViewModel.onVideoServiceChanged(isBound)
                },
                tag = "MainScreenView"
            )
            // A change in the video service reaches both view models, but the audio view model
            // only gets isBound. This binding informs only the audio view model.
            AudioPlayerServiceBinding(
                onServiceChanged = { service, isBound ->
                    audioPlayerViewModel.onPlayerServiceChanged(service, isBound)
                },
                tag = "MainScreenView"
            )
            // The start route "home" matches the fallback key used when the root has no
            // destination yet.
            AnimatedNavHost(navController, "home") {
                mainNavGraph(
                    navController = navController,
                    navControllers = navControllers,
                    viewModelStoreOwner = viewModelStoreOwner,
                    bottomPadding = bottomPadding,
                    newHomeViewModel = newHomeViewModel,
                    landingPageViewModel = landingPageViewModel,
                    discoverViewModel = discoverViewModel,
                    searchTitlesViewModel = searchTitlesViewModel,
                    audioPageViewModel = audioPageViewModel,
                    cameraViewModel = cameraViewModel,
                    authViewModel = mAuthViewModel,
                    audioPlayerViewModel = audioPlayerViewModel,
                    videoPostDetailViewModel = videoPostDetailViewModel,
                    onObdaTixTriggered = onObdaTixTriggered,
                    libraryViewModel = libraryViewModel,
                    cartViewModel = cartViewModel,
                    purchasedProductsViewModel = purchasedProductsViewModel,
                    watchHistoryVideosViewModel = watchHistoryVideosViewModel,
                    videoTimestampsViewModel = videoTimestampsViewModel,
                    mainScreenViewScope = mainScreenViewScope,
                    toastViewController = toastViewController
                )
            }
        }
    }

    SYCScaffold(
        mainScreenViewModel.bottomBarOffset,
        mainScreenViewModel.contentBottomPadding,
        bottomBar,
        videoSheetContent,
        {
            // Unlike the other slots, the audio slot lambda is not remembered, so it is rebuilt
            // with current arguments on each recomposition.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                AudioPlayerSlot(audioPlayerViewModel, mainScreenViewModel, videoPostDetailViewModel)
            }
        },
        onSheetLayout,
        navHostContent
    )

    // Called after the scaffold, so the camera overlay is drawn over it.
    CamView(cameraViewModel)

    CollectUiEvents("MainScreenView") { event ->
        AppLogger.info("MainScreenView", "Receive UiEvent: $event")
        // There is no else branch, so events of any type not listed are logged and ignored.
        when (event) {
            // The tab host collects: a deep link's events (PlayVideo, OpenPlayList ...) reach it now.
            is ViewIntent.CheckReadyToHandleIntentUrl -> event.onReady()

            is CommonUiEvent.RunAction -> {
                event.action()
            }

            is CommonUiEvent.OpenVideoDetail -> {
                // Navigates in the current tab first, then closes audio and minimizes video. The
                // same pattern is used for channel and category.
                getCurrentNavController()?.navigate(VideoDetailRoute.createRoute(event.video.id))
                audioPlayerViewModel.close()
                videoPostDetailViewModel.minimizePlayer()
            }

            is ViewIntent.OpenPlayList -> {
                audioPlayerViewModel.close()
                videoPostDetailViewModel.minimizePlayer()
                // Playlists that are not the user's open directly. User playlists open through
                // runWhenSignedIn, so the route "playlist/<id>" is only reached once signed in.
                if (!event.isUserPlaylist) {
                    getCurrentNavController()?.navigate("playlist/" + event.playlistId)
                } else {
                    mAuthViewModel.runWhenSignedIn {
                        getCurrentNavController()?.navigate("playlist/" + event.playlistId)
                    }
                }
            }

            is ViewIntent.OpenChannel -> {
                getCurrentNavController()?.navigate(ChannelRoute.INSTANCE.createRoute(event.channel.id))
                audioPlayerViewModel.close()
                videoPostDetailViewModel.minimizePlayer()
            }

            is ViewIntent.OpenCategory -> {
                getCurrentNavController()?.navigate(
                    "new_category/" + Gson().toJson(event.category).encoded()
                )
                audioPlayerViewModel.close()
                videoPostDetailViewModel.minimizePlayer()
            }

            is ViewIntent.OpenVideo -> {
                // Audio is only paused here, not closed as in the other open events, so the audio
                // session remains.
                if (audioPlayerViewModel.currentState().isPlaying) {
                    AppLogger.info("AudioPlayerVM", "pause()")
                    audioPlayerViewModel.playerController.pause()
                }
                val subscriptionState = subscriptionViewModel.container.stateFlow.value
                val purchasedState = purchasedProductsViewModel.container.stateFlow.value
                val subscription = subscriptionState.subscription
                // Locked videos only get a preview unless subscribed or purchased
                if (!event.video.isFree() &&
                    !(subscription != null && subscription.status != SubscriptionStatus.Inactive) &&
                    !purchasedState.videosIds.contains(event.video.id)
                ) {
                    videoPostDetailViewModel.openVideoPreview(event.video, 0f, event.playListController, event.fromLink)
                } else {
                    // The playlist travels as its controller, which the sheet keeps for next/previous
                    // (none from outside a playlist).
                    videoPostDetailViewModel.setPlayListController(event.playListController)
                    // Unlocked videos start at event.time, and event.fromLink is passed as source.
                    videoPostDetailViewModel.openVideo(
                        event.video,
                        event.time,
                        event.playListController,
                        source = event.fromLink
                    )
                }
            }

            is SharedUiEvent.OpenAudioPage -> {
                // Switches the root to the audio tab with the same save and restore options as the
                // cart callbacks.
                navController.navigate("audio") {
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            is ViewIntent.OpenAudioAlbum -> {
                val currentNavController = getCurrentNavController()
                AppLogger.info("MainScreenView", "nav=${currentNavController?.hashCode()}")
                // Video is minimized and audio closed before the back stack is checked, so both
                // happen even when no navigation follows.
                videoPostDetailViewModel.minimizePlayer()
                audioPlayerViewModel.close()
                val entry = currentNavController?.currentBackStackEntry
                // Skip navigating when the same album is already shown
                val shouldNavigate = if (entry != null && entry.destination.route == Route.AlbumRoutes.AlbumDetailRoute.INSTANCE.route) {
                    try {
                        // The "album" argument holds the encoded JSON. It is decoded and parsed,
                        // and its id is compared. A missing argument gives a null id, which
                        // differs from the event's id and leads to navigation. Any parse exception
                        // also navigates.
                        val shownAlbumId = entry.arguments?.getString("album")?.let {
                            Gson().fromJson(it.decoded(), Album::class.java)?.id
                        }
                        shownAlbumId != event.album.id
                    } catch (e: Exception) {
                        true
                    }
                } else {
                    true
                }
                if (shouldNavigate && currentNavController != null) {
                    // A null trackId yields "?trackId=" with an empty value. With no current
                    // controller, nothing is opened.
                    currentNavController.navigate(
                        "album_detail/" + Gson().toJson(event.album).encoded() +
                            "?trackId=" + (event.trackId ?: "")
                    )
                }
            }

            is ViewIntent.PlayAudioAlbum -> {
                // The video player is closed, not just minimized, before audio opens with the
                // album, the optional track id and the shuffle flag.
                videoPostDetailViewModel.closePlayer()
                audioPlayerViewModel.open(event.album, event.fromTrack?.id, event.shuffle)
            }

            is CommonUiEvent.ShowDevOptions -> {
                // The dialog content is stored in dialogOptsState. Its dismiss callback clears
                // that state, and it shares this screen's scope and UI event flow.
                dialogOptsState.value = {
                    DeveloperOptsDialogContentView(
                        onDismissRequest = dismissAlertDialog,
                        coroutineScope = mainScreenViewScope,
                        uiEventFlow = uiEventFlow
                    )
                }
            }

            is CommonUiEvent.OpenSubscribe -> {
                // Navigates the current tab to the landing page, then minimizes video and closes
                // audio.
                getCurrentNavController()?.navigate(LandingPageRoute.INSTANCE.route)
                videoPostDetailViewModel.minimizePlayer()
                audioPlayerViewModel.close()
            }
        }
    }
}
