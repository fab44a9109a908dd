/*
 * Reacts to billing events by popping the navigation back stack once purchase delivery succeeds.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.navigation.NavController
import app.billing.BillingEvent
import app.billing.PurchasesDeliverySucceed

internal class LandingPageSideEffectCollector(
    private val navController: NavController,
) {

    suspend fun collect(event: BillingEvent) {
        // Every other BillingEvent type falls through and has no effect.
        when (event) {
            is PurchasesDeliverySucceed -> navController.popBackStack()
            else -> null
        }
    }
}
