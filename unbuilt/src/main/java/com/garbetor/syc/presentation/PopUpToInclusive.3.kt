package com.garbetor.syc.presentation

import androidx.navigation.PopUpToBuilder

/**
 * `popUpTo(route) { inclusive = true }` as a named object.
 */
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        // Inclusive also removes the popUpTo target itself, not just the entries above it.
        options.inclusive = true
    }
}
