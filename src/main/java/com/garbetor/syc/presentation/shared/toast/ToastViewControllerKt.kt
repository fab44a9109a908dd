/*
 * Exposes a ToastViewController to composables; reading it without a provider throws
 * IllegalStateException.
 */
package com.garbetor.syc.presentation.shared.toast

import androidx.compose.runtime.staticCompositionLocalOf

val LocalToastViewController = staticCompositionLocalOf<ToastViewController> {
    error("Not provided")
}
