package com.garbetor.syc.presentation

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal object MainScreenView20_1_1 : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Non-PopUpToBuilder argument throws ClassCastException; otherwise saveState is set true.
     */
    override fun invoke(p1: Any?): Unit = (p1 as PopUpToBuilder).let { it.saveState = true }
}
