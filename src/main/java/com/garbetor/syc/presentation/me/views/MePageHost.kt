/*
 * Builds the Me tab's navigation graph and connects the shared view models to it. The profile and
 * subscription view models and the dialog, modal and toast controllers come from composition
 * locals, so every screen in the graph works on the same instances. Sign-out runs in a coroutine
 * that asks the purchase service about pending purchases. It then either calls onSignOut directly
 * or raises a confirmation dialog that calls it on OK. The two side-effect handlers, placed before
 * the host, turn view-model events into navigation, browser opens, toasts and profile re-reads.
 * The membership route picks its screen from the subscription state each time it recomposes.
 */
package com.garbetor.syc.presentation.me.views

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import app.navigation3.PrivacyPolicyRoute
import app.navigation3.Route
import app.navigation3.ServiceTermsRoute
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.login.TermsAndPolicyView
import com.garbetor.syc.presentation.auth.login.TermsAndPolicyViewType
import com.garbetor.syc.presentation.common.views.LoadingBackdrop
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.defineAppRoutes
import com.garbetor.syc.presentation.getIapService
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.me.about.AboutView
import com.garbetor.syc.presentation.me.contact.ContactView
import com.garbetor.syc.presentation.me.profile.LocalProfileViewModel
import com.garbetor.syc.presentation.me.profile.ProfileSideEffectsHandler
import com.garbetor.syc.presentation.me.subscription.LocalSubscriptionViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionBuyView
import com.garbetor.syc.presentation.me.subscription.SubscriptionSideEffectsHandler
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.toast.LocalToastViewController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import kotlinx.coroutines.launch

/** The Me tab's root route: the profile card and the menu. */
private const val ME_ROUTE = "me"

/**
 * The Me tab: its own navigation host with the Me page ([MeView]) at its root and the settings
 * screens it opens (profile, membership, preferences, contact, about, delete account, the terms
 * and the privacy policy), plus the app's shared routes. Signing out asks first while store
 * purchases are still waiting to be delivered; [refreshPage] is the logo's developer-options
 * trigger and [offsetState] the bottom bar's offset the screens pad by.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MePage(
    cameraViewModel: CameraViewModel,
    authViewModel: AuthViewModel,
    onSignOut: () -> Unit,
    navController: NavHostController,
    offsetState: MutableState<Float>,
    refreshPage: () -> Unit,
    landingPageViewModel: LandingPageViewModel,
) {
    // Read from composition locals rather than created here, so the Me page and every screen it
    // opens share one profile view model and one subscription view model.
    val profileViewModel = LocalProfileViewModel.current
    val subscriptionViewModel = LocalSubscriptionViewModel.current
    val dialogController = LocalDialogViewController.current
    val modalController = LocalModalViewController.current
    val toastViewController = LocalToastViewController.current
    val uriHandler = LocalUriHandler.current
    val iapService = getIapService()
    // Tied to this composition: the coroutines started by the sign-out action and the toast
    // callback are cancelled when MePage leaves the composition.
    val scope = rememberCoroutineScope()
    // The enclosing store owner, not a back-stack entry, so view models fetched with it, such as
    // the reset-password one on the profile route, outlive popped entries; it is passed to the
    // shared routes as well.
    val owner = LocalViewModelStoreOwner.current!!

    // Remembered per controller so the screens receive the same lambda instances across
    // recompositions; the Boolean returned by popBackStack is dropped.
    val back: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val navigate: (String) -> Unit = remember(navController) { { route -> navController.navigate(route) } }

    // Purchases that the store reports but the server has not yet delivered are lost to a signed
    // out user, so signing out then asks first.
    var confirmSignOut by remember { mutableStateOf(false) }
    // Keyed only on onSignOut and iapService; scope and the confirmSignOut setter are captured
    // once, which holds because rememberCoroutineScope and remembered state keep their identity
    // across recompositions.
    val signOut: () -> Unit = remember(onSignOut, iapService) {
        {
            scope.launch {
                // hasUnfinishedPurchases suspends, hence the launch; true only raises the dialog,
                // false signs out at once.
                if (iapService.hasUnfinishedPurchases()) confirmSignOut = true else onSignOut()
            }
        }
    }
    // Every path out of the dialog clears the flag first, so it disappears on the next
    // recomposition; only OK goes on to call onSignOut.
    if (confirmSignOut) {
        AlertDialog(
            onDismissRequest = { confirmSignOut = false },
            text = `ComposableSingletons$MePageKt`.`lambda-1`,
            confirmButton = {
                TextButton(onClick = {
                    confirmSignOut = false
                    onSignOut()
                }) { Text(stringResource(R.string.OK)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmSignOut = false }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }

    // replaceIfOpened is nullable and only true sets launchSingleTop, so both false and null push
    // a new entry even when the route is already on top.
    SubscriptionSideEffectsHandler(
        model = subscriptionViewModel,
        onNavigate = { route, replaceIfOpened ->
            navController.navigate(route) { launchSingleTop = replaceIfOpened == true }
        },
        onOpenBrowser = { url -> uriHandler.openUri(url) },
        showToastMessage = { resId, toastType ->
            scope.launch { toastViewController.setToast(resId, toastType) }
        },
        onPurchaseDelivered = {
            // The membership comes with the profile, so both are read again.
            profileViewModel.getUserProfile(true)
            subscriptionViewModel.getMembershipSubscription()
        },
        onLoadingSubscription = { LoadingBackdrop() },
    )
    // popBackStack(route, false) returns false when the route is not on the stack, and only then
    // is the route navigated to; when it is found, the entries above it are popped and it stays.
    ProfileSideEffectsHandler(
        onNavigate = { route ->
            // Back to the route when it is on the stack (the Me page after a profile save).
            if (!navController.popBackStack(route, false)) navController.navigate(route)
        },
    )

    // startDestination is ME_ROUTE, so the menu is the bottom of this host's own back stack.
    AnimatedNavHost(navController = navController, startDestination = ME_ROUTE) {
        // The shared routes are declared first in the same graph and receive the bottom bar offset
        // as their padding.
        defineAppRoutes(navController, owner, landingPageViewModel, bottomPadding = offsetState)

        composable(ME_ROUTE) {
            // The menu gets the checked signOut above, not onSignOut, so signing out from here
            // always passes the pending-purchase check.
            MeView(
                profileViewModel = profileViewModel,
                subscriptionViewModel = subscriptionViewModel,
                navController = navController,
                dialogViewModel = dialogController,
                onSignOut = signOut,
                onObdaTixTriggered = refreshPage,
                bottomPadding = offsetState,
            )
        }
        composable(Route.SettingsRoutes.ProfileRoute.INSTANCE.route) {
            ProfileView(
                cameraViewModel = cameraViewModel,
                resetPasswordViewModel = hiltViewModel(owner), // the code's modal outlives this entry
                profileViewModel = profileViewModel,
                dialogViewModel = dialogController,
                modalViewModel = modalController,
                onBack = back,
                bottomPadding = offsetState,
            )
        }
        composable(Route.SettingsRoutes.MembershipRoute.INSTANCE.route) {
            // Collected inside the destination, so the subscription state is only observed while
            // the membership entry is composed.
            val subscriptionState by subscriptionViewModel.uiState.collectAsState()
            // While this screen is open, coming back to the app (from the store's management
            // page) reads the membership again.
            DisposableEffect(subscriptionViewModel) {
                // Set when the entry enters composition and cleared when it leaves; keying on the
                // view model means a new instance gets the flag set again.
                subscriptionViewModel.isInSubscriptionView = true
                onDispose { subscriptionViewModel.isInSubscriptionView = false }
            }
            when {
                // Order matters: a known subscription wins even during a refresh. For example,
                // subscription set with isLoading true still shows SubscriptionStatusView.
                // Subscription null with isLoading true shows LoadingBackdrop, and null with false
                // shows the buy screen.
                subscriptionState.subscription != null -> SubscriptionStatusView(
                    subscriptionViewModel = subscriptionViewModel,
                    profileViewModel = profileViewModel,
                    onBack = back,
                    onNavigation = navigate,
                )
                subscriptionState.isLoading -> LoadingBackdrop()
                else -> SubscriptionBuyView(onNavigation = navigate, onBack = back)
            }
        }
        composable(Route.SettingsRoutes.PreferencesRoute.INSTANCE.route) {
            PreferencesView(onBack = back, bottomPadding = offsetState)
        }
        composable(Route.SettingsRoutes.ContactRoute.INSTANCE.route) {
            ContactView(onBack = back)
        }
        composable(Route.SettingsRoutes.AboutRoute.INSTANCE.route) {
            // The web URL is read from the current environment config when the button is tapped,
            // not when the screen is composed.
            AboutView(onBack = back, onOpenWebsite = { uriHandler.openUri(app.config.EnvironmentConfig.current.webAppUrl) })
        }
        composable(Route.SettingsRoutes.DeleteAccountRoute.INSTANCE.route) {
            DeleteAccount(mAuthViewModel = authViewModel, onBack = back, bottomPadding = offsetState)
        }
        composable(ServiceTermsRoute.INSTANCE.route) {
            // Both legal routes reuse one view told apart by viewType, and it gets the nav
            // controller itself rather than the back lambda.
            TermsAndPolicyView(viewType = TermsAndPolicyViewType.TERMS, navController = navController)
        }
        composable(PrivacyPolicyRoute.INSTANCE.route) {
            TermsAndPolicyView(viewType = TermsAndPolicyViewType.POLICY, navController = navController)
        }
    }
}
