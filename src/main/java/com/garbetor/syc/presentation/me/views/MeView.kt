/*
 * Renders the account screen as a scaffold with a top bar and a column holding a profile header
 * followed by navigation rows for membership, preferences, contact and, for signed-in users,
 * account deletion. The profile UI state from ProfileViewModel drives the guest and signed-in
 * variants, and the profile load is requested when the view enters composition. The subscription
 * UI state only feeds the membership row's loading flag. Each settings row navigates through the
 * NavController and pops the back stack to the graph's start destination first.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.format.AppLogger
import app.navigation3.Route
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel
import dialog.DialogController

/**
 * The top bar's settings action is wired to onSignOut, and its logo click calls
 * onObdaTixTriggered. bottomPadding is read as state, so changing it from outside recomposes the
 * screen with new bottom padding.
 */
@Composable
fun MeView(
    profileViewModel: ProfileViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    navController: NavController,
    dialogViewModel: DialogController,
    onSignOut: () -> Unit,
    onObdaTixTriggered: () -> Unit,
    bottomPadding: MutableState<Float>
) {

    // Taken from the composition local rather than a parameter, and used only for the guest login
    // action below.
    val authViewModel: AuthViewModel = LocalAuthViewModel.current

    // collectAsState subscribes to the flow, so every new profile UI state recomposes this view
    // with the latest value.
    val profileUiState = profileViewModel.uiState.collectAsState().value
    // This flag selects several things at once: whether logout is actionable, the header text, an
    // avatar size of 50 or 68, which header callback is non-null, and whether the delete-account
    // row appears.
    val isGuest = profileUiState.profile.isGuest()

    // Keyed on Unit, so the load request runs once when the view enters composition and not on
    // each recomposition. Nothing needs releasing, so onDispose is empty.
    DisposableEffect(Unit) {
        profileViewModel.loadUserProfileIfNeeded()
        onDispose { }
    }

    Scaffold(
        modifier = Modifier.padding(bottom = bottomPadding.value.dp),
        topBar = {
            MeTopBarNavigation(
                title = stringResource(id = R.string.me_title),
                logOutActionable = !isGuest,
                showNotificationIcon = false,
                settingsAction = onSignOut,
                showNotifications = {},
                logoClick = onObdaTixTriggered
            )
        },
        content = { paddings ->
            AppLogger.logDebug("MeView", "paddings = ${paddings}")
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFFFFDFA)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // A guest sees the sign-in prompt in place of a name. A signed-in user with an
                // empty username gets the literal "No name".
                val userName: String = if (isGuest) {
                    stringResource(R.string.sign_in_or_create_an_account)
                } else {
                    profileUiState.profile.username.ifEmpty { "No name" }
                }
                // Exactly one of actionNeedLogin and editAction is non-null, chosen by isGuest.
                EditProfileButton(
                    email = profileUiState.profile.email,
                    userName = userName,
                    userNameHint = if (isGuest) "" else userName,
                    profilePicUrl = profileUiState.profile.userAvatar,
                    shouldShowLoadingIndicator = profileUiState.isLoading,
                    logoSize = if (isGuest) 50f else 68f,
                    actionNeedLogin = if (isGuest) {
                        // Remembered per authViewModel, so the same lambda instance survives
                        // recompositions and is rebuilt only if the view model changes. The login
                        // completion callback is empty.
                        remember(authViewModel) {
                            {
                                authViewModel.guestLoginIfNeeded {}
                            }
                        }
                    } else {
                        null
                    },
                    editAction = if (isGuest) {
                        null
                    } else {
                        // popUpTo with inclusive = false keeps the start destination.
                        // launchSingleTop prevents a second profile entry, and restoreState =
                        // false always opens the profile screen fresh.
                        onClick@{
                            navController.navigate(Route.SettingsRoutes.ProfileRoute.INSTANCE.route)
                            {
                                popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
                                launchSingleTop = true
                                restoreState = false
                            }
                        }
                    },
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Shows as navigating while the subscription view model reports loading. The
                // method reference is remembered per view model instance.
                NavigationButton(
                    title = stringResource(R.string.me_membership),
                    isNavigating = subscriptionViewModel.uiState.collectAsState().value.isLoading,
                    navigateAction = remember(subscriptionViewModel) { subscriptionViewModel::loadAndEnter }
                )
                Divider(
                    color = Color(0xFFE5E3E2)
                )
                NavigationButton(
                    title = stringResource(R.string.me_preference),
                    navigateAction = onClick@{
                        // Unlike the profile route, inclusive = true also pops the start
                        // destination itself, and restoreState = true brings back any previously
                        // saved state of this route.
                        navController.navigate(Route.SettingsRoutes.PreferencesRoute.INSTANCE.route)
                        {
                            popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                )
                Divider(
                    color = Color(0xFFE5E3E2)
                )
                // Takes the remaining height so the following buttons sit at the bottom
                Spacer(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f))
                NavigationButton(
                    title = stringResource(R.string.me_contact_us),
                    navigateAction = onClick@{
                        // Uses the same back-stack options as the preferences row.
                        navController.navigate(Route.SettingsRoutes.ContactRoute.INSTANCE.route)
                        {
                            popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                )

                // The divider and the delete-account row are shown only to signed-in users, so for
                // guests the contact row is the last one.
                if (!isGuest) {
                    Divider(
                        color = Color(0xFFE5E3E2)
                    )
                    NavigationButton(
                        title = stringResource(R.string.detele_account),
                        navigateAction = {
                            navController.navigate(Route.SettingsRoutes.DeleteAccountRoute.INSTANCE.route)
                            {
                                popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    )
                }
                // Keeps a small gap under the last row at the bottom.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    )
}
