package com.garbetor.syc.presentation.landing_page

import app.primitives.d_2

import i1.e_2

import kotlin.jvm.internal.Lambda

import app.functions.p

internal class YearlySubscriptionRecomposer(@JvmField val changed: Int) : Lambda<Any?>(2), p<Any?, Any?, Any?> {
    override fun o0(composerArg: Any?, changedArg: Any?): Any? {
        // Re-runs YearlySubscriptionBox with the captured flags and bit 0 forced on. Other bits
        // are kept.
        LandingPageKt.YearlySubscriptionBox(composerArg as e_2, 1 or changed)
        return d_2.a
    }
}
