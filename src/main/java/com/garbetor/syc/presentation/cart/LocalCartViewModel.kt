/*
 * Supplies a CartViewModel through composition; reading it unprovided throws.
 */
package com.garbetor.syc.presentation.cart

import androidx.compose.runtime.staticCompositionLocalOf

val LocalCartViewModel =
    staticCompositionLocalOf<CartViewModel> {
        error("Not provided")
    }
