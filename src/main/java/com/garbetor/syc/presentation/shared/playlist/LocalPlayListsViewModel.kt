/*
 * Supplies the shared PlayListsViewModel to composables; reading it where no provider sets a value
 * throws IllegalStateException.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPlayListsViewModel: ProvidableCompositionLocal<PlayListsViewModel> = staticCompositionLocalOf {
    throw IllegalStateException("Not provided".toString())
}
