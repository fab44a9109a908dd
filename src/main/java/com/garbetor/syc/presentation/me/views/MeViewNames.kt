package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable

/**
 * The Me page's top bar under the names MeView passes: the settings action is the sign-out
 * button, shown when [logOutActionable]; the logo tap goes to [logoClick]. The bar has no back
 * button and no notification icon.
 */
@Composable
@JvmName("MeTopBarNavigationWithLogo")
fun MeTopBarNavigation(
    title: String,
    logOutActionable: Boolean,
    showNotificationIcon: Boolean,
    settingsAction: () -> Unit,
    showNotifications: () -> Unit,
    logoClick: () -> Unit,
) = MeTopBarNavigation(
    label = title,
    showSignOut = logOutActionable,
    showBack = false,
    onSignOut = settingsAction,
    onBack = {},
    onObdaTixTrigger = logoClick,
)

/**
 * The profile card under the names MeView passes: the e-mail is the subtitle, the hint names the
 * avatar's initial, a tap on the card runs [actionNeedLogin] and the edit button [editAction].
 */
@Composable
@JvmName("EditProfileButtonOfProfile")
fun EditProfileButton(
    email: String,
    userName: String,
    userNameHint: String,
    profilePicUrl: String?,
    shouldShowLoadingIndicator: Boolean,
    logoSize: Float,
    actionNeedLogin: (() -> Unit)?,
    editAction: (() -> Unit)?,
) = EditProfileButton(
    subtitle = email,
    label = userName,
    name = userNameHint,
    avatarUrl = profilePicUrl.orEmpty(),
    loading = shouldShowLoadingIndicator,
    avatarSize = logoSize,
    onAvatarClick = actionNeedLogin,
    onEditClick = editAction,
)

/** A Me menu row under the names MeView passes; taps are ignored while [isNavigating]. */
@Composable
fun NavigationButton(
    title: String,
    isNavigating: Boolean = false,
    navigateAction: () -> Unit,
) = MeNavigationButton(
    label = title,
    expanded = isNavigating,
    onClick = navigateAction,
)
