/*
 * Composes the yearly offer as a centered column: a promo line, the price, renewal notes and a
 * purchase button. The upper-cased currency code of productDetails picks one of two layouts. INR
 * gets a one-year price text, two non-renewing notes and a buy label. Any other currency, or
 * missing details, gets a per-year price, renewing notes and a subscribe label. The button runs
 * SubscribeClickAction, which routes the purchase through authViewModel.requireSignIn. The closing
 * end calls are written out at the bottom in reverse order of their start calls.
 */
package com.garbetor.syc.presentation.landing_page

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionBoxesKt

import kotlin.jvm.internal.Lambda

import products.Products

/**
 * productDetails may be null, in which case the fallback price and the renewing layout are used.
 */
internal class YearlySubscriptionContent(
    @JvmField val productDetails: Products.Price?,
    @JvmField val authViewModel: AuthViewModel,
    @JvmField val iapService: IAPService,
    @JvmField val context: Context,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // nothing changed and the composer may skip
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(modifier)
            // This check runs before startReusableNode, so a composer without an Applier throws
            // before any node is started.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // Creates the node on first composition and reuses the existing one on recomposition.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
            content(skippableUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            Spacer(modifier.height(34f.dp))
            val promoSize = 14.sp
            val spacing = 10f
            // The same 10 held in spacing sets the item's spacing argument, the gap below it and
            // the horizontal padding of the renewal lines.
            SubscriptionBoxesKt.SubscriptionBoxesItem(R.string.landing_page_promo_sale_annual, promoSize, FontWeight.Normal, 0.0f,
                spacing, composer, 25008, 8)
            Spacer(modifier.height(spacing.dp))

            // If productDetails is null, or its formattedPrice is, the literal "249.99" is shown
            // with no currency symbol.
            val price = productDetails?.formattedPrice ?: "249.99"
            // Upper-casing lets "inr" match too. A null code leaves isInr false. For example, with
            // productDetails null the price is "249.99", isInr is false, and the per-year text,
            // renewal lines and subscribe label are shown.
            val currency = productDetails?.currencyCode?.uppercase()
            // an INR price is sold as a one-time purchase instead of a renewing subscription
            val isInr = currency == "INR"
            val priceText: String
            if (isInr) {
                // Each branch passes its own key to startReplaceableGroup and both close at the endReplaceableGroup()
                // after the branch, keeping the calls paired.
                composer.startReplaceableGroup(-1299644082)
                // The price string is inserted into the format resource, so its currency
                // formatting is whatever formattedPrice already holds.
                priceText = stringResource(R.string._1_year_for, price)
            } else {
                composer.startReplaceableGroup(-1299643984)
                priceText = stringResource(R.string.price_per_year_with_space, price)
            }
            composer.endReplaceableGroup()
            val priceSize = 32.sp
            SubscriptionBoxesKt.SubscriptionPriceItem(priceText, 0.0f, priceSize, null,
                `ComposableSingletons$LandingPageKt`.z, composer, 24960, 10)
            Spacer(modifier.height(6f.dp))
            // isInr is tested three times, and every test opens a group with its own key so each
            // branch keeps a distinct group.
            if (isInr) {
                composer.startReplaceableGroup(-1299643323)
                // Both INR notes use 12.5sp, W300 and centered text, with no padding.
                Text(stringResource(R.string.doesn_t_automatically_renew), fontSize = 12.5.sp,
                    fontWeight = FontWeight.W300, textAlign = TextAlign.Center)
                Text(stringResource(R.string.expires_after_1_year), fontSize = 12.5.sp,
                    fontWeight = FontWeight.W300, textAlign = TextAlign.Center)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1299642705)
                val renewText = stringResource(R.string.automatically_renews)
                val renewSize = 12.5.sp
                val fontWeight = FontWeight.W300
                // Only the renewing lines pass modifier with spacing to padding. The INR lines
                // pass no modifier.
                Text(renewText, modifier.padding(horizontal = spacing.dp), fontSize = renewSize, fontWeight = fontWeight,
                    textAlign = TextAlign.Center)
                val billedText = stringResource(R.string.billed_yearly_cancel_anytime)
                val billedSize = 12.5.sp
                Text(billedText, modifier.padding(horizontal = spacing.dp), fontSize = billedSize, fontWeight = fontWeight,
                    textAlign = TextAlign.Center)
                composer.endReplaceableGroup()
            }

            Spacer(modifier.height(16f.dp))

            // The label resource is picked inside the group and resolved by stringResource before
            // the group closes.
            val labelId: Int
            if (isInr) {
                composer.startReplaceableGroup(-1299641808)
                labelId = R.string.buy
            } else {
                composer.startReplaceableGroup(-1299641729)
                labelId = R.string.btn_uppercased_subscribe
            }
            val label = stringResource(labelId)
            composer.endReplaceableGroup()
            // buttonColor and pressedColor are the same literal, so the second and third SYCButton
            // arguments are identical.
            val buttonColor = Color(4282394593L)
            val pressedColor = Color(4282394593L)
            // Passes false in the two positions where the redeem button passes its enabled flag
            // and its loading flag.
            LandingPageKt.SYCButton(
                label,
                buttonColor,
                pressedColor,
                Color.White,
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
            Spacer(modifier.height(20.dp))
            // These end calls close, in order, the two content groups, the node started by
            // startReusableNode, then the two outer groups opened at the top.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
