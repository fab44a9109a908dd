package com.garbetor.syc.presentation.landing_page

import android.content.Context

import app.primitives.d_2

import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel

import kotlin.jvm.internal.Lambda

import app.functions.a_2

internal class SubscribeClickAction(
    @JvmField val authViewModel: AuthViewModel,
    @JvmField val iapService: IAPService,
    @JvmField val context: Context
) : Lambda<Any?>(0), a_2<Any?> {
    override fun C(): Any? {
        // Nothing is bought here. The purchase action is only handed to requireSignIn, and only
        // that call can run it.
        authViewModel.requireSignIn(
            PurchaseClickAction(
                iapService = iapService,
                context = context
            )
        )
        return d_2.a
    }
}
