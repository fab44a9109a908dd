/*
 * Two-argument function object that calls LandingPageKt.RedeemBox again with the stored viewModel
 * and the received composer. It ignores its second argument and passes the stored changed value
 * with its lowest bit set.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

internal class RedeemBoxCodeChanged(
    @JvmField val viewModel: LandingPageViewModel,
    @JvmField val changed: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        LandingPageKt.RedeemBox(viewModel, composerArg as Composer, 1 or changed)
        return Unit
    }
}
