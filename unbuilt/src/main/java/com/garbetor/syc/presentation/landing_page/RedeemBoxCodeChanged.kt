package com.garbetor.syc.presentation.landing_page

import app.primitives.d_2

import i1.e_2

import kotlin.jvm.internal.Lambda

import app.functions.p

internal class RedeemBoxCodeChanged(
    @JvmField val viewModel: LandingPageViewModel,
    @JvmField val changed: Int
) : Lambda<Any?>(2), p<Any?, Any?, Any?> {
    /**
     * Calls RedeemBox again with the captured flags and bit 0 forced on. All other bits pass
     * through unchanged.
     */
    override fun o0(composerArg: Any?, changedArg: Any?): Any? {
        LandingPageKt.RedeemBox(viewModel, composerArg as e_2, 1 or changed)
        return d_2.a
    }
}
