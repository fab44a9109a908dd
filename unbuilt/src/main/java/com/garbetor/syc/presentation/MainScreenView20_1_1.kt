package com.garbetor.syc.presentation

import k5.v_2
import kotlin.jvm.internal.Lambda

internal object MainScreenView20_1_1 : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Non-v_2 argument throws ClassCastException; otherwise b is set true.
     */
    override fun invoke(p1: Any?): Unit = (p1 as v_2).let { it.b = true }
}
