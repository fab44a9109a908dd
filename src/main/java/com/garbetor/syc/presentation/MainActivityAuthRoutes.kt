package com.garbetor.syc.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.AuthLoginRoute
import app.navigation3.LogoRoute
import com.garbetor.syc.domain.usecase.auth.AuthGetAppEverLaunchedUseCase
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.login.LoginPage
import com.garbetor.syc.presentation.auth.login.WelcomeBackView
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.google.accompanist.navigation.animation.composable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The auth graph's start ("routing"): a first launch shows the logo and the intro, a stored
 * session goes home (restored by auto-login), anything else to the login screen.
 */
@Composable
internal fun MainActivity.NavStartContent(navController: NavHostController) {
    LaunchedEffect(Unit) {
        val authViewModel = mAuthViewModel
        val target = when {
            AuthGetAppEverLaunchedUseCase(authViewModel.dataStoreManager)() -> LogoRoute.INSTANCE.route
            authViewModel.isUserLoggedIn() -> "home"
            else -> AuthLoginRoute.INSTANCE.route
        }
        if (target == "home") {
            authViewModel.autoLogin()
        }
        if (target != LogoRoute.INSTANCE.route) {
            keepSplashOn.value = false
        }
        navController.navigate(target) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}

/** Whether the auth view model is busy (a sign-in or verification request is running). */
internal fun MainActivity.authProgressState(): StateFlow<Boolean> =
    mAuthViewModel.container.stateFlow
        .map { it.isLoadingVerification }
        .stateIn(lifecycleScope, SharingStarted.WhileSubscribed(), false)

/** The login destination, with a progress indicator over it while a request runs. */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.defineAuthRoute(
    navController: NavHostController,
    authViewModel: AuthViewModel,
    resetPasswordViewModel: ResetPasswordViewModel,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onAppleSignIn: () -> Unit,
    progressState: StateFlow<Boolean>,
    onSignedIn: () -> Unit,
) {
    composable(AuthLoginRoute.INSTANCE.route) {
        val inProgress by progressState.collectAsState()
        Box(Modifier.fillMaxSize()) {
            LoginPage(
                authViewModel = authViewModel,
                onSignInClick = onSignedIn,
                onReady = {},
            )
            if (inProgress) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/** The "signed up with another provider" screen: the provider's sign-in button and the e-mail. */
@Composable
internal fun MainActivity.AuthNavigationArgsContent(navController: NavHostController, entry: NavBackStackEntry) {
    WelcomeBackView(
        navController = navController,
        authViewModel = mAuthViewModel,
        googleSignIn = ::googleSignIn,
        facebookSignIn = ::facebookSignIn,
        appleSignIn = ::appleSignIn,
        provider = entry.arguments?.getString("provider").orEmpty(),
        email = entry.arguments?.getString("email").orEmpty(),
    )
}
