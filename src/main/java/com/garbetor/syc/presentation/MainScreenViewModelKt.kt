@file:JvmName("MainScreenViewModelKt")

package com.garbetor.syc.presentation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Carries [MainScreenViewModel] through the Compose tree; reading it before it is provided fails.
 */
val LocalMainScreenViewModel: ProvidableCompositionLocal<MainScreenViewModel> =
    compositionLocalOf { error("Not provided yet") }
