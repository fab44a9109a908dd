/*
 * Wires the app's global UI plumbing to its navigation host and provides the initialization
 * routine. The composable first installs the dialog view, the activity's resume callback, a common
 * UI event handler and the auth side-effect handler. It then builds an AnimatedNavHost whose graph
 * comes from AnimatedNavGraph. initialize uses flags stored on the activity to decide whether to
 * load the profile and set up the camera. The profile load receives InitializeHomeAction as its
 * follow-up.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.auth.AuthSideEffectsHandler
import com.garbetor.syc.presentation.common.UiEventHandler as CommonUiEvent
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.common.views.dialog.DialogView
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.videos.MainCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation3.AuthNavigationRoute

/**
 * This body runs on every recomposition. Each run builds new handler objects and reassigns them,
 * including mainActivity.resumeCallback, and each one captures the current scope, controller and
 * view models.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun MainNavigationContent(
    mainActivity: MainActivity,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
    resetPasswordViewModel: ResetPasswordViewModel,
    mainViewModel: MainViewModel,
    viewModelStoreOwner: ViewModelStoreOwner,
    discoverViewModel: DiscoverPageViewModel,
    categoriesViewModel: MainCategoriesViewModel,
    searchViewModel: SearchTitlesViewModel,
    audioViewModel: AudioPageViewModel,
    timestampsViewModel: VideoTimestampsViewModel,
) {
    DialogView(mainActivity.dialogHost)
    mainActivity.resumeCallback = OnResumedAction(
        coroutineScope,
        mainActivity,
        cameraViewModel,
        homeViewModel
    )
    CommonUiEvent(onEvent = CommonUiEventHandler(mainActivity, coroutineScope))
    val context = LocalContext.current
    // A second controller, remembered across recompositions. It is handed only to the sign-in
    // action, while the host itself runs on navController.
    val localNavController = rememberAnimatedNavController()
    val focusManager = LocalFocusManager.current
    // Routes auth outcomes to separate actions: a redirect to login, a completed sign-in and a
    // sign-out. Sign-out builds a fresh OnSignOut on each call and invokes it right away.
    AuthSideEffectsHandler(
        context = context,
        dialogViewModel = mainActivity.dialogHost,
        toastViewModel = mainActivity.toastViewController,
        authViewModel = mainActivity.mAuthViewModel,
        onRedirectToLogin = EmailExistsLambda(
            focusManager,
            mainActivity,
            navController
        ),
        onSignIn = SignInUpLambda(
            focusManager,
            coroutineScope,
            localNavController,
            navController,
            mainActivity,
            cameraViewModel,
            homeViewModel
        ),
        onSignOut = { OnSignOut(mainActivity, navController)() }
    )

    // The host and its graph builder share navController, so the routes registered by
    // AnimatedNavGraph are exactly the ones this controller can navigate to.
    AnimatedNavHost(
        navController = navController,
        startDestination = AuthNavigationRoute.INSTANCE.route,
        builder = AnimatedNavGraph(
            navController = navController,
            mainActivity = mainActivity,
            resetPasswordViewModel = resetPasswordViewModel,
            coroutineScope = coroutineScope,
            mainViewModel = mainViewModel,
            viewModelStoreOwner = viewModelStoreOwner,
            discoverViewModel = discoverViewModel,
            categoriesViewModel = categoriesViewModel,
            searchViewModel = searchViewModel,
            cameraViewModel = cameraViewModel,
            homeViewModel = homeViewModel,
            audioViewModel = audioViewModel,
            timestampsViewModel = timestampsViewModel,
            focusManager = focusManager
        ),
    )
}

// Skips while an initialization is running, and after a successful one unless forced.
internal fun initialize(
    activity: MainActivity,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
    force: Boolean,
) {
    // Cleared before the guards, so a pending request is consumed even when this call returns
    // early.
    activity.pendingInitialization.value = false
    if (activity.isInitializing) {
        return
    }
    if (activity.isInitialized && !force) {
        return
    }
    // The busy flag is set before the work and cleared in finally. If loadProfile or the camera
    // setup throws, later calls are not blocked, and isInitialized stays false so a later call can
    // retry.
    activity.isInitializing = true
    try {
        activity.profileViewModel.loadProfile(false, InitializeHomeAction(activity, homeViewModel))
        cameraViewModel.setCameraExecutor(activity.cameraExecutor)
        cameraViewModel.setOutputDirectory(activity.outputDirectory)
        // Reached only when all three calls above return without throwing.
        activity.isInitialized = true
    } finally {
        activity.isInitializing = false
    }
}
