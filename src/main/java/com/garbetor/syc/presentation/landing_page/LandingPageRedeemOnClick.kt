/*
 * Handles a click on redeem by calling AuthViewModel.guestLoginIfNeeded with
 * LandingPageRedeemAction. That action clears focus and then calls redeem on the landing view
 * model.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.ui.focus.FocusManager
import com.garbetor.syc.presentation.auth.AuthViewModel

internal class LandingPageRedeemOnClick(
    private val viewModel: AuthViewModel,
    private val focusManager: FocusManager,
    private val landingViewModel: LandingPageViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.guestLoginIfNeeded(
            LandingPageRedeemAction(
                focusManager = focusManager,
                viewModel = landingViewModel,
            ),
        )
    }
}
