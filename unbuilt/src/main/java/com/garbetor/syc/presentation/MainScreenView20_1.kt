package com.garbetor.syc.presentation

import androidx.navigation.b_2
import k5.m_2
import k5.p
import kotlin.jvm.internal.Lambda

internal class MainScreenView20_1(
    private val navControllers: Map<String, m_2?>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = p1.let { navOptions ->
        (navOptions as p).let { options ->
            options.a(navControllers["me"]?.let { b_2.H(it.h()) }?.p ?: 0, MainScreenView20_1_1)
            options.b = true
            options.c = true
        }
    }
}
