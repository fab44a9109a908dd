/*
 * Composition local for ProfileViewModel; reading it without a provider throws.
 */
package com.garbetor.syc.presentation.me.profile

import androidx.compose.runtime.staticCompositionLocalOf

val LocalProfileViewModel =
    staticCompositionLocalOf<ProfileViewModel> { error("Not provided") }
