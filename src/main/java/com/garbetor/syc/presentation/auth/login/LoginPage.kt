/*
 * Hosts the auth screens in an animated nav graph: login first, then forgot-password, privacy
 * policy and service terms. Social sign-in buttons call into the host MainActivity when the
 * context is one. A single ResetPasswordViewModel is shared by the forgot-password side-effects
 * handler and the forgot-password screen, which prefills it with the login email. Requests for the
 * service-terms acceptance route are passed up through onSignInClick instead of being pushed
 * locally. The nav controller is handed to the caller through onReady. Separator draws a centered
 * label between two equal-width lines.
 */
package com.garbetor.syc.presentation.auth.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.auth.AuthSideEffectsHandler
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.forgotpassword.ForgotPasswordSideEffectsHandler
import com.garbetor.syc.presentation.auth.forgotpassword.ForgotPasswordView
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFonts
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.updateEmail
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import app.format.AppLogger
import app.navigation3.AuthLoginRoute
import app.navigation3.AuthPrivacyPolicyRoute
import app.navigation3.AuthServiceTermsRoute
import app.navigation3.ForgotPasswordRoute
import app.navigation3.ServiceTermsRoute

/**
 * Every optional callback is called through ?.invoke, so passing null for any of them turns that
 * action into a no-op. Only onReady is required.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LoginPage(
    authViewModel: AuthViewModel,
    onForgotPassword: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onSignInClick: (() -> Unit)? = null,
    onEmailChange: ((String) -> Unit)? = null,
    onTermsAccepted: (() -> Unit)? = null,
    onReady: (NavHostController) -> Unit
) {
    // The same context is cast to the activity below and also passed to AuthSideEffectsHandler on
    // the login destination.
    val context = LocalContext.current

    // Host activity that runs the social sign-in flows
    val activity = context as? MainActivity

    // Wire callbacks to upstream actions
    val onGoogleSignIn: () -> Unit = { activity?.startGoogleSignIn() }
    // When the context is not a MainActivity, activity is null and all three social sign-in
    // lambdas silently do nothing.
    val onFacebookSignIn: () -> Unit = { activity?.signInWithFacebook() }
    val onAppleSignIn: () -> Unit = { activity?.launchAppleSignIn() }

    // Created outside the nav host, and the forgot-password destination captures this same
    // variable, so the handler and the screen work on one instance.
    val resetPasswordViewModel: ResetPasswordViewModel = hiltViewModel()
    val dialogController = LocalDialogViewController.current
    // It is remembered across recompositions and later handed to the caller through onReady, so
    // both sides drive the same back stack.
    val navController = rememberAnimatedNavController() // Nav controller for the auth screens

    // No-op navigation callback for the side-effect handlers
    val onRegisterNavigate = { _: String, _: String -> }

    // Keying remember on onEmailChange keeps one lambda instance until the caller passes a
    // different callback. Emails are dropped while the callback is null.
    val forwardEmail: (String) -> Unit = remember(onEmailChange) {
        { email -> onEmailChange?.invoke(email) }
    }

    // the reset password side effects handler
    ForgotPasswordSideEffectsHandler(
        resetPasswordViewModel = resetPasswordViewModel,
        dialogViewController = dialogController,
        onNavigate = onRegisterNavigate,
        onEmailChange = forwardEmail
    )

    // Routes come from the INSTANCE objects, and every navigate call below must use one of the
    // four routes registered in this builder.
    AnimatedNavHost(navController = navController, startDestination = AuthLoginRoute.INSTANCE.route) {
        composable(AuthLoginRoute.INSTANCE.route) {
            val dialog = LocalDialogViewController.current
            val toastViewController = LocalToastViewController.current

            // The onSignIn lambda only reacts to AuthServiceTermsRoute. Any other route, such as
            // ForgotPasswordRoute, is logged and ignored here.
            AuthSideEffectsHandler(
                context = context,
                dialogViewModel = dialog,
                toastViewModel = toastViewController,
                authViewModel = authViewModel,
                onRedirectToLogin = onRegisterNavigate,
                onSignIn = remember(onSignInClick) {
                    { route: String ->
                        AppLogger.log("LoginPage", "onSignIn/Up(): targetRoute=$route")
                        if (route == AuthServiceTermsRoute.INSTANCE.route) {
                            onSignInClick?.invoke()
                        }
                    }
                },
            )
            // The login screen reports navigation as screen objects, and onNavigate splits them by
            // route.
            LoginView(
                modifier = Modifier,
                authViewModel = authViewModel,
                onGoogleSignIn = onGoogleSignIn,
                onFacebookSignIn = onFacebookSignIn,
                onAppleSignIn = onAppleSignIn,
                onNavigate = { screen ->
                    AppLogger.log("LoginPage", "onNavigation(): targetRoute=${screen.route}")
                    if (screen.route == AuthServiceTermsRoute.INSTANCE.route) {
                        onSignInClick?.invoke()
                    } else {
                        // Every route except service-terms acceptance is pushed on the local
                        // controller. For example, ForgotPasswordRoute opens the forgot-password
                        // destination defined below.
                        navController.navigate(screen.route)
                    }
                },
                dialogViewController = dialog,
                onForgotPassword = onForgotPassword,
                onTermsAccepted = onTermsAccepted,
                onImportDev = {}
            )
        }
        // The forgot-password screen slides in toward the left and out toward the right, each
        // transition lasting 500 ms. The two screens below use the same pair.
        composable(
            ForgotPasswordRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // Prefill the reset form with the email entered on the login screen
            SideEffect {
                // SideEffect runs after every successful recomposition of this destination, so the
                // email is pushed again on each recomposition, not only on entry. The value is
                // read once from stateFlow.value rather than collected, so it is a snapshot.
                resetPasswordViewModel.updateEmail(authViewModel.container.stateFlow.value.loginEmail.copy())
            }
            // backAction pops this destination off the local stack first and only then notifies
            // the caller.
            ForgotPasswordView(
                navController = navController,
                dialogViewController = dialogController,
                viewModel = resetPasswordViewModel,
                backAction = {
                    navController.popBackStack()
                    onBack?.invoke()
                }
            )
        }
        composable(
            AuthPrivacyPolicyRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // The privacy policy and service terms destinations share one view, told apart only by
            // viewType.
            TermsAndPolicyView(
                viewType = TermsAndPolicyViewType.POLICY,
                navController = navController
            )
        }

        composable(
            ServiceTermsRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(500))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(500))
            }
        ) {
            // The controller lets the terms view navigate back within this graph.
            TermsAndPolicyView(
                viewType = TermsAndPolicyViewType.TERMS,
                navController = navController
            )
        }
    }

    // The Unit key means this runs when LoginPage first enters composition and is not repeated on
    // recomposition. By then the nav host above has been composed with this controller.
    LaunchedEffect(Unit) {
        onReady(navController)
    }
}

/**
 * Both lines have weight 1f, so they split the width left after the label equally. For example, a
 * 300 dp row with a 60 dp label, padding included, gives two 120 dp lines.
 */
@Composable
fun Separator(
    text: String,
    color: Color,
    lineColor: Color
) {
    BoxWithConstraints {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                modifier = Modifier.weight(1f),
                color = lineColor,
                thickness = 0.8.dp
            )
            BoxWithConstraints {
                // The 8 dp horizontal padding keeps the label off both lines, and the font family
                // comes from the theme's primary font.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalFonts.current.primary,
                    textAlign = TextAlign.Center
                )
            }
            Divider(
                modifier = Modifier.weight(1f),
                color = lineColor,
                thickness = 0.8.dp
            )
        }
    }
}
