/*
 * Stores each edit of the redeem field in the view model's state and clears any earlier redeem
 * error.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.ui.text.input.TextFieldValue

internal class LandingPageRedeemTextChange(
    private val viewModel: LandingPageViewModel,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        viewModel.state.value = viewModel.state.value.copy(
            redeemCode = value,
            redeemError = null,
        )
    }
}
