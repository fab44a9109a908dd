/*
 * Zero-argument click callback that hands a PurchaseClickAction to authViewModel.requireSignIn
 * instead of buying directly, so the purchase starts only if requireSignIn invokes that action.
 */
package com.garbetor.syc.presentation.landing_page

import android.content.Context

import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel

import kotlin.jvm.internal.Lambda

internal class SubscribeClickAction(
    @JvmField val authViewModel: AuthViewModel,
    @JvmField val iapService: IAPService,
    @JvmField val context: Context
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        authViewModel.requireSignIn(
            PurchaseClickAction(
                iapService = iapService,
                context = context
            )
        )
        return Unit
    }
}
