/*
 * Returns null on every call, as a zero-argument source of an absent NavHostController.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

internal object LocalNavHostController1 : Lambda<NavHostController?>(0), Function0<NavHostController?> {
    override fun invoke(): NavHostController? = null
}
