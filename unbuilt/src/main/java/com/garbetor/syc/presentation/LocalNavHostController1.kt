package com.garbetor.syc.presentation

import k5.m_2
import kotlin.jvm.internal.Lambda

internal object LocalNavHostController1 : Lambda<m_2?>(0), Function0<m_2?> {
    /**
     * Always returns null, so consumers must handle an absent controller.
     */
    override fun invoke(): m_2? = null
}
