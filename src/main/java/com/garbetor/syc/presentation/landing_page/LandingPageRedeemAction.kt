package com.garbetor.syc.presentation.landing_page

import androidx.compose.ui.focus.FocusManager

internal class LandingPageRedeemAction(
    private val focusManager: FocusManager,
    private val viewModel: LandingPageViewModel,
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before redeeming, so the text field stops editing first.
        focusManager.clearFocus()
        // Starts redemption only for a non-blank code, marking the state as redeeming.
        viewModel.redeem()
    }
}
