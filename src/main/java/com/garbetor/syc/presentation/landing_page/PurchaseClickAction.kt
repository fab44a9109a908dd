/*
 * Zero-argument click callback that starts a purchase of Product.Yearly through iapService,
 * casting context to Activity, which throws ClassCastException for any other Context.
 */
package com.garbetor.syc.presentation.landing_page

import android.app.Activity
import android.content.Context

import com.garbetor.syc.data.IAPService

import app.iap.Product

import kotlin.jvm.internal.Lambda

internal class PurchaseClickAction(
    @JvmField val iapService: IAPService,
    @JvmField val context: Context,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        iapService.purchase(context as Activity, Product.Yearly.productId)
        return Unit
    }
}
