/*
 * Composition local for ModalViewController; reading it without a provided value throws "Not
 * provided".
 */
@file:JvmName("ModalViewControllerKt")

package com.garbetor.syc.presentation.shared

import androidx.compose.runtime.staticCompositionLocalOf

val LocalModalViewController = staticCompositionLocalOf<ModalViewController> {
    error("Not provided")
}
