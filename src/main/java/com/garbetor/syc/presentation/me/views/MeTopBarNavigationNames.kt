package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable

/** MeTopBarNavigation under the names the about and contact screens pass: the leading button is the sign-out action. */
@Composable
fun MeTopBarNavigation(
    title: String,
    hasLeadingButton: Boolean,
    hasBackButton: Boolean,
    onClickLeadingButton: () -> Unit,
    onClickBackButton: () -> Unit,
) = MeTopBarNavigation(
    label = title,
    showSignOut = hasLeadingButton,
    showBack = hasBackButton,
    onSignOut = onClickLeadingButton,
    onBack = onClickBackButton,
)
