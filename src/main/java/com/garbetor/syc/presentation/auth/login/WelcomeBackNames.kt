package com.garbetor.syc.presentation.auth.login

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/** The entries on the back stack, bottom first, as the welcome-back screen reads them. */
internal val NavController.backQueue: List<NavBackStackEntry>
    get() = currentBackStack.value
