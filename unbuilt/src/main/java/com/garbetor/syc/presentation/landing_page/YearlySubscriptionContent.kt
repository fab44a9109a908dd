package com.garbetor.syc.presentation.landing_page

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.fragment.app.l_2

import com.garbetor.syc.R
import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionBoxesKt

import i1.e_2

import kotlin.jvm.internal.Lambda

import app.functions.p

import products.Products

import t1.a_2
import t1.d_2

import unnamed.g_2

import y2.m_2

/**
 * Yearly offer column: promo line, price, terms and button. productDetails may be null, in which
 * case the fallback price and the subscription wording are used.
 */
internal class YearlySubscriptionContent(
    @JvmField val productDetails: Products.Price?,
    @JvmField val authViewModel: AuthViewModel,
    @JvmField val iapService: IAPService,
    @JvmField val context: Context,
) : Lambda<Any?>(2), p<Any?, Any?, Any?> {

    override fun o0(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as e_2
        // nothing changed and the composer may skip
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.A()
        } else {
            val alignment = a_2.a_3.o
            composer.f(-483455358)
            val modifier = d_2.a_2.j
            val measurePolicy = ColumnKt.a(Arrangement.d, alignment, composer, 48)
            composer.f(-1323940314)
            val density = composer.r(CompositionLocalsKt.e)
            val layoutDirection = composer.r(CompositionLocalsKt.k)
            val viewConfiguration = composer.r(CompositionLocalsKt.o)
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.b(modifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.B(factory)
            } else {
                composer.F()
            }
            composer.v()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            val skippableUpdater = g_2.a(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
            content.N(skippableUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            d1.a_2.f(SizeKt.l(modifier, 34f), composer, 6)
            val promoSize = cl.a_2.j(14)
            val spacing = 10f
            SubscriptionBoxesKt.SubscriptionBoxesItem(R.string.landing_page_promo_sale_annual, promoSize, m_2.x, 0.0f,
                spacing, composer, 25008, 8)
            // spacing (10f) sets this gap and is also passed to the promo item and the renewal
            // lines, so changing it moves all of them.
            d1.a_2.f(SizeKt.l(modifier, spacing), composer, 6)

            // When productDetails or its formattedPrice is null the text falls back to "249.99",
            // which carries no currency symbol.
            val price = productDetails?.formattedPrice ?: "249.99"
            // Uppercased so "inr" and "INR" compare equal. A missing product or code leaves this
            // null, which counts as not INR.
            val currency = productDetails?.currencyCode?.uppercase()
            // an INR price is sold as a one-time purchase instead of a renewing subscription
            val isInr = currency == "INR"
            val priceText: String
            // isInr selects the price string, the terms lines and the button label below, so these
            // must change together. Example: "inr" gives _1_year_for, the two non-renewing lines
            // and R.string.buy. null gives price_per_year_with_space, the renewal lines and
            // btn_uppercased_subscribe.
            if (isInr) {
                // Each branch passes its own key to composer.f and both close at the composer.K()
                // after the branch, keeping the calls paired.
                composer.f(-1299644082)
                priceText = b3.b_2.v(R.string._1_year_for, arrayOf<Any>(price), composer, 64)
            } else {
                composer.f(-1299643984)
                priceText = b3.b_2.v(R.string.price_per_year_with_space, arrayOf<Any>(price), composer, 64)
            }
            composer.K()
            val priceSize = cl.a_2.j(32)
            SubscriptionBoxesKt.SubscriptionPriceItem(priceText, 0.0f, priceSize, null,
                `ComposableSingletons$LandingPageKt`.z, composer, 24960, 10)
            d1.a_2.f(SizeKt.l(modifier, 6f), composer, 6)
            if (isInr) {
                composer.f(-1299643323)
                TextKt.c(b3.b_2.u(R.string.doesn_t_automatically_renew, composer, 0), null, 0L, cl.a_2.h(12.5), null,
                    m_2.n, null, 0L, null, e3.g_2(3), 0L, 0, false, 0, null, null, composer, 199680, 0, 64982)
                TextKt.c(b3.b_2.u(R.string.expires_after_1_year, composer, 0), null, 0L, cl.a_2.h(12.5), null,
                    m_2.n, null, 0L, null, e3.g_2(3), 0L, 0, false, 0, null, null, composer, 199680, 0, 64982)
                composer.K()
            } else {
                composer.f(-1299642705)
                val renewText = b3.b_2.u(R.string.automatically_renews, composer, 0)
                val renewSize = cl.a_2.h(12.5)
                val fontWeight = m_2.n
                // Only the renewing lines pass modifier with spacing to u7.g_2.q. The INR lines
                // pass no modifier.
                TextKt.c(renewText, u7.g_2.q(modifier, spacing, 0.0f, 2), 0L, renewSize, null, fontWeight, null, 0L,
                    null, e3.g_2(3), 0L, 0, false, 0, null, null, composer, 199728, 0, 64980)
                val billedText = b3.b_2.u(R.string.billed_yearly_cancel_anytime, composer, 0)
                val billedSize = cl.a_2.h(12.5)
                TextKt.c(billedText, u7.g_2.q(modifier, spacing, 0.0f, 2), 0L, billedSize, null, fontWeight, null, 0L,
                    null, e3.g_2(3), 0L, 0, false, 0, null, null, composer, 199728, 0, 64980)
                composer.K()
            }

            d1.a_2.f(SizeKt.l(modifier, 16f), composer, 6)

            val labelId: Int
            if (isInr) {
                composer.f(-1299641808)
                labelId = R.string.buy
            } else {
                composer.f(-1299641729)
                labelId = R.string.btn_uppercased_subscribe
            }
            val label = b3.b_2.u(labelId, composer, 0)
            composer.K()
            val buttonColor = d1.a_2.e(4282394593L)
            val pressedColor = d1.a_2.e(4282394593L)
            // The click action does not depend on isInr, so both "buy" and "subscribe" use the
            // same SubscribeClickAction.
            LandingPageKt.SYCButton(
                label,
                buttonColor,
                pressedColor,
                y1.q_2.g,
                false,
                false,
                SubscribeClickAction(
                    authViewModel = authViewModel,
                    iapService = iapService,
                    context = context
                ),
                composer,
                3504,
                48
            )
            l_2.b(modifier, 20f, composer, 6)
        }
        return bk.d_2.a
    }
}
