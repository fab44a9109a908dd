package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.AuthPrivacyPolicyRoute
import app.navigation3.ForgotPasswordRoute
import app.navigation3.LoginRoute
import app.navigation3.LogoRoute
import app.navigation3.ServiceTermsRoute
import com.garbetor.syc.presentation.auth.AuthSideEffectsHandler
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.exitRegistration
import com.garbetor.syc.presentation.auth.login.LoginView
import com.garbetor.syc.presentation.auth.login.WelcomeBackView
import com.garbetor.syc.presentation.auth.register.EmailViewSingletons
import com.garbetor.syc.presentation.auth.register.PasswordViewSingletons
import com.garbetor.syc.presentation.auth.register.Steps
import com.garbetor.syc.presentation.auth.register.UsernameViewSingletons
import com.garbetor.syc.presentation.auth.register.VerificationViewSingletons
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import com.google.accompanist.navigation.animation.composable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The sign-in destinations of the main graph: sign-in (with the register steps the sign-up
 * button opens), forgot password, terms of service and privacy policy. A sign-in that reaches
 * the main route is handed to [onSignedIn]; an email that already has an account with another
 * provider opens the welcome-back screen (AuthNavigationArgsRoute).
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.defineAuthRoute(
    navController: NavHostController,
    authViewModel: AuthViewModel,
    resetPasswordViewModel: ResetPasswordViewModel,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onAppleSignIn: () -> Unit,
    progressState: Flow<Boolean>,
    onSignedIn: () -> Unit,
) {
    composable(
        route = LoginRoute.INSTANCE.route,
        enterTransition = AuthRouteEnterTransition,
        exitTransition = AuthRouteExitTransition,
    ) {
        val context = LocalContext.current
        val dialog = LocalDialogViewController.current
        val focusManager = LocalFocusManager.current
        val activity = context as? MainActivity
        AuthSideEffectsHandler(
            context = context,
            dialogViewModel = dialog,
            toastViewModel = LocalToastViewController.current,
            authViewModel = authViewModel,
            onRedirectToLogin = { exist, email ->
                if (activity != null) EmailExistsLambda(focusManager, activity, navController)(exist, email)
            },
            onSignIn = { route -> if (route != LoginRoute.INSTANCE.route) onSignedIn() },
        )
        val state by authViewModel.container.stateFlow.collectAsState()
        if (state.showRegisterProcess) {
            Steps(
                list = registerSteps,
                index = state.signUpStepsCurIdx,
                onSignInInstead = { authViewModel.exitRegistration(false) },
                authViewModel = authViewModel,
            )
        } else {
            LoginView(
                authViewModel = authViewModel,
                onGoogleSignIn = onGoogleSignIn,
                onFacebookSignIn = onFacebookSignIn,
                onAppleSignIn = onAppleSignIn,
                onNavigate = AuthNavigateToRoute(navController),
                dialogViewController = dialog,
            )
        }
        AuthProgress(progressState)
    }

    composable(
        route = ForgotPasswordRoute.INSTANCE.route,
        enterTransition = AuthForgotPasswordEnterTransition,
        exitTransition = AuthForgotPasswordExitTransition,
    ) { entry ->
        AuthForgotPasswordScreen(navController, LocalDialogViewController.current, resetPasswordViewModel)(this, entry)
    }

    composable(
        route = ServiceTermsRoute.INSTANCE.route,
        enterTransition = AuthTermsEnterTransition,
        exitTransition = AuthTermsExitTransition,
        content = AuthTermsScreen(navController),
    )

    composable(
        route = AuthPrivacyPolicyRoute.INSTANCE.route,
        enterTransition = AuthTermsEnterTransition,
        exitTransition = AuthTermsExitTransition,
        content = AuthPolicyScreen(navController),
    )
}

/** The register steps in the order the view model's nextStep walks them: email, code, password, nickname. */
private val registerSteps = listOf(
    EmailViewSingletons.emailViewContent,
    VerificationViewSingletons.verificationViewLambda,
    PasswordViewSingletons.passwordViewContent,
    UsernameViewSingletons.usernameScreenContent,
)

/** A progress indicator over the screen while a sign-in request runs. */
@Composable
private fun AuthProgress(progressState: Flow<Boolean>) {
    val inProgress by progressState.collectAsState(initial = false)
    if (inProgress) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** Whether a sign-in, sign-up or session check of the auth view model is running. */
fun MainActivity.authProgressState(): Flow<Boolean> =
    mAuthViewModel.container.stateFlow.map { it.isLoadingVerification }

/**
 * The routing destination: opens the route the app starts on (AuthViewModel.startRoute) in
 * place of itself and lets the splash go, except for the logo, which lets it go itself.
 */
@Composable
fun MainActivity.NavStartContent(navController: NavHostController) {
    LaunchedEffect(Unit) {
        val route = mAuthViewModel.startRoute()
        navController.navigate(route) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
        if (route != LogoRoute.INSTANCE.route) keepSplashOn.value = false
    }
}

/**
 * The welcome-back destination (auth_navigation/{provider}/{email}): signs in with the
 * provider the email's account was made with; a sign-in goes on to the main route as the
 * sign-in screen's does, with the activity's start-up initialization.
 */
@Composable
fun MainActivity.AuthNavigationArgsContent(navController: NavHostController, entry: NavBackStackEntry) {
    val provider = entry.arguments?.getString("provider").orEmpty()
    val email = entry.arguments?.getString("email").orEmpty()
    val cameraViewModel: CameraViewModel = hiltViewModel(viewModelStoreOwner = this)
    val homeViewModel: HomeViewModel = hiltViewModel(viewModelStoreOwner = this)
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    AuthSideEffectsHandler(
        context = this,
        dialogViewModel = LocalDialogViewController.current,
        toastViewModel = LocalToastViewController.current,
        authViewModel = mAuthViewModel,
        onRedirectToLogin = EmailExistsLambda(focusManager, this, navController),
        onSignIn = { route ->
            if (route != LoginRoute.INSTANCE.route) {
                SignInUpLambda(focusManager, scope, navController, navController, this, cameraViewModel, homeViewModel)(route)
            }
        },
    )
    WelcomeBackView(
        navController = navController,
        authViewModel = mAuthViewModel,
        googleSignIn = ::googleSignIn,
        facebookSignIn = ::facebookSignIn,
        appleSignIn = ::appleSignIn,
        provider = provider,
        email = email,
    )
}
