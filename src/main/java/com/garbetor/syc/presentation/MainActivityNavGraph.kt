/*
 * Registers the app's top-level navigation destinations on a NavGraphBuilder: a routing start
 * screen, an animated logo, an intro screen, the auth routes and an auth screen that takes
 * provider and email arguments. The flow runs from logo to intro to login, and each of these hops
 * clears the back stack. The activity supplies the screen content, the splash flag, the auth view
 * model and the sign-in callbacks. The passed coroutine scope runs the delayed navigation away
 * from the logo.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.presentation.fromdf.FromDFView
import com.garbetor.syc.presentation.fromdf.LogoView
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation3.AuthLoginRoute
import app.navigation3.AuthNavigationArgsRoute
import app.navigation3.FromDfRoute
import app.navigation3.LogoRoute
import app.navigation3.RoutingRoute

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.mainNavGraph(
    activity: MainActivity,
    scope: CoroutineScope,
    navController: NavHostController,
    resetPasswordViewModel: ResetPasswordViewModel,
    mainViewModel: MainViewModel,
) {
    composable(RoutingRoute.INSTANCE.route) {
        activity.NavStartContent(navController)
    }

    composable(
        route = LogoRoute.INSTANCE.route,
        enterTransition = { fadeIn(animationSpec = tween(delayMillis = 50, durationMillis = 1000)) },
        exitTransition = { fadeOut() },
    ) {
        LogoView {
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs this block once each time the logo enters composition,
                // not on recomposition, so the splash flag is cleared only once the logo is shown.
                activity.keepSplashOn.value = false
                // Show the logo briefly, then replace the whole back stack with the intro screen
                scope.launch {
                    // The coroutine runs in the passed scope rather than the effect's own scope,
                    // so it is not cancelled when the logo leaves composition before the 1000 ms
                    // delay ends.
                    delay(1000)
                    navController.navigate(FromDfRoute.INSTANCE.route) {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            }
        }
    }

    composable(FromDfRoute.INSTANCE.route, enterTransition = {
        fadeIn(animationSpec = tween(delayMillis = 50, durationMillis = 2500))
    }) {
        // First-launch state is recorded, then navigation to login is requested with the stack
        // cleared, and only then is signOut called.
        FromDFView(onEnter = {
            val authViewModel = activity.mAuthViewModel
            authViewModel.setAppEverLaunched()
            navController.navigate(AuthLoginRoute.INSTANCE.route) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
            authViewModel.signOut(null)
        })

        // This runs directly in the destination body, so it repeats on every composition of the
        // intro screen, unlike the logo's one-time effect.
        activity.keepSplashOn.value = false
    }

    // authProgressState() is called once, while the graph is built. After sign-in, the next
    // navigation step is left to mainViewModel.
    defineAuthRoute(
        navController = navController,
        authViewModel = activity.mAuthViewModel,
        resetPasswordViewModel = resetPasswordViewModel,
        onGoogleSignIn = activity::googleSignIn,
        onFacebookSignIn = activity::facebookSignIn,
        onAppleSignIn = activity::appleSignIn,
        progressState = activity.authProgressState(),
        onSignedIn = { mainViewModel.onSignedIn(navController) },
    )

    composable(
        route = AuthNavigationArgsRoute.INSTANCE.route,
        arguments = listOf(
            navArgument("provider") { type = NavType.StringType },
            navArgument("email") { type = NavType.StringType },
        ),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // Both declared string arguments reach the content through the back stack entry passed as
        // it.
        activity.AuthNavigationArgsContent(navController, it)
    }
}
