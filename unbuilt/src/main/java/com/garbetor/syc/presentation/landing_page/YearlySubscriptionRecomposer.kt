/*
 * Two-argument function object that calls LandingPageKt.YearlySubscriptionBox again with the
 * received composer and the stored changed value with its lowest bit set.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

internal class YearlySubscriptionRecomposer(@JvmField val changed: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        LandingPageKt.YearlySubscriptionBox(composerArg as Composer, 1 or changed)
        return Unit
    }
}
