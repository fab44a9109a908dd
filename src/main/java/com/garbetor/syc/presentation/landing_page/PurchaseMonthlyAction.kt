/*
 * Starts the purchase of the monthly product through IAPService when invoked.
 */
package com.garbetor.syc.presentation.landing_page

import android.app.Activity
import android.content.Context
import app.iap.Product
import com.garbetor.syc.data.IAPService

internal class PurchaseMonthlyAction(
    private val service: IAPService,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The context must be an Activity, because any other Context type throws
        // ClassCastException here.
        service.purchase(
            activity = context as Activity,
            sku = Product.Monthly.productId,
        )
    }
}
