package com.garbetor.syc.presentation.me.subscription

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this where no value has been provided throws "Not provided" during composition.
 */
val LocalSubscriptionViewModel = staticCompositionLocalOf<SubscriptionViewModel> {
    error("Not provided")
}
