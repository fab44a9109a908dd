/*
 * Narrows a Number argument to Int, so 3.9 gives 3; anything else throws.
 */
package com.garbetor.syc.presentation

import kotlin.jvm.internal.Lambda

internal object CamView1 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as Number).toInt()
}
