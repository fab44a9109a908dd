/*
 * Renders RedeemBox for the given LandingPageViewModel as one item in a lazy list.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LandingPageRedeemItem(
    private val viewModel: LandingPageViewModel,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        RedeemBox(viewModel)
    }
}
