/*
 * Places the monthly purchase behind a login step by giving PurchaseMonthlyAction to
 * AuthViewModel.guestLoginIfNeeded as the action to run.
 */
package com.garbetor.syc.presentation.landing_page

import android.content.Context
import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel

internal class PurchaseWithLoginAction(
    private val viewModel: AuthViewModel,
    private val service: IAPService,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        viewModel.guestLoginIfNeeded(
            PurchaseMonthlyAction(
                service = service,
                context = context,
            ),
        )
    }
}
