package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.AuthNavigationArgsRoute
import app.navigation3.AuthPrivacyPolicyRoute
import app.navigation3.ForgotPasswordRoute
import app.navigation3.LoginRoute
import app.navigation3.LogoRoute
import app.navigation3.ServiceTermsRoute
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.exitRegistration
import com.garbetor.syc.presentation.auth.forgotpassword.ForgotPasswordSideEffectsHandler
import com.garbetor.syc.presentation.auth.login.LoginView
import com.garbetor.syc.presentation.auth.login.WelcomeBackView
import com.garbetor.syc.presentation.auth.register.EmailViewSingletons
import com.garbetor.syc.presentation.auth.register.PasswordViewSingletons
import com.garbetor.syc.presentation.auth.register.Steps
import com.garbetor.syc.presentation.auth.register.UsernameViewSingletons
import com.garbetor.syc.presentation.auth.register.VerificationViewSingletons
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.google.accompanist.navigation.animation.composable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import modal.AuthDismissListener

/**
 * The sign-in destinations of the main graph: sign-in (with the register steps the sign-up
 * button opens), forgot password, terms of service and privacy policy. A finished sign-up on
 * these screens is reported to [onSignedIn]; the view model's events (sign-in,
 * sign-out, redirect to the welcome-back screen, dialogs) go to the activity-wide
 * AuthSideEffectsHandler (MainNavigationContent).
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
        val dialog = LocalDialogViewController.current
        val scope = rememberCoroutineScope()
        // A finished sign-up reports through the view model's completion callback (dropped when
        // this destination leaves the composition) and is handed to onSignedIn on the main
        // thread. A password sign-in reports there too, but its SignIn event already takes the
        // user on (the activity-wide handler), so only the last register step's completion counts.
        DisposableEffect(authViewModel) {
            authViewModel.onComplete = { finished ->
                if (finished && authViewModel.container.stateFlow.value.signUpStepsCurIdx == registerSteps.lastIndex) {
                    scope.launch { onSignedIn() }
                }
            }
            AuthDismissListener(authViewModel)
        }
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
        // The reset's events (the code's countdown, dialogs, a redirect to the account's own
        // sign-in method, the finished reset's email for the login form, shown again), as the login page hosts them.
        ForgotPasswordSideEffectsHandler(
            resetPasswordViewModel = resetPasswordViewModel,
            dialogViewController = LocalDialogViewController.current,
            onNavigate = { email, exist -> navController.navigate(AuthNavigationArgsRoute.INSTANCE.createRoute(exist, email)) },
            onEmailChange = { email ->
                authViewModel.setLoginEmail(TextFieldValue(email))
                navController.popBackStack() // the reset is done: back to sign-in
            },
        )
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
 * provider the email's account was made with (the password form for "Email").
 */
@Composable
fun MainActivity.AuthNavigationArgsContent(navController: NavHostController, entry: NavBackStackEntry) {
    val provider = entry.arguments?.getString("provider").orEmpty()
    val email = entry.arguments?.getString("email").orEmpty()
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
