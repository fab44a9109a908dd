/*
 * Builds the login destination content. It forwards the auth view model, click callbacks, the
 * social-login dialog controller and a back callback to LoginView, and turns the navigation
 * controller into a route-navigating callback.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.login.LoginView

import app.navigation3.DialogController

/**
 * A new AuthNavigateToRoute is built on every composition, and LoginView receives it as
 * onNavigate. Neither the back stack entry nor the animation scope receiver is used.
 */
fun AuthRouteScreen(
    authViewModel: AuthViewModel,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignUpClick: () -> Unit,
    socialLoginState: DialogController,
    onBackClick: () -> Unit,
    navController: NavHostController
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    LoginView(
        authViewModel = authViewModel,
        onLoginClick = onLoginClick,
        onForgotPasswordClick = onForgotPasswordClick,
        onSignUpClick = onSignUpClick,
        onNavigate = AuthNavigateToRoute(navController),
        socialLoginState = socialLoginState,
        onBackClick = onBackClick
    )
}
