/*
 * Lazy-list item content that only draws CartItemViewPlaceholder, for use in an item slot of a
 * LazyColumn.
 */
package com.garbetor.syc.presentation.home.views.modal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.cart.views.CartItemViewPlaceholder

val modalQuickCheckoutItemPlaceholder: @Composable LazyItemScope.() -> Unit = {
    CartItemViewPlaceholder()
}
