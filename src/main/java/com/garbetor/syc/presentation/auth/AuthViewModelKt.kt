/*
 * Declares static composition locals for the auth view model and the auth NavController; reading
 * either without a provider throws.
 */
@file:JvmName("AuthViewModelKt")

package com.garbetor.syc.presentation.auth

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

val LocalAuthViewModel = staticCompositionLocalOf<AuthViewModel> {
    error("Not provided")
}

val LocalAuthNavigationController = staticCompositionLocalOf<NavController> {
    error("Not provided!")
}
