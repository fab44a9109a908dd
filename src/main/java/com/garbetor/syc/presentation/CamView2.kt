/*
 * Same narrowing as CamView1: cast to Number, then toInt, so 7.2 yields 7.
 */
package com.garbetor.syc.presentation

import kotlin.jvm.internal.Lambda

internal object CamView2 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as Number).toInt()
}
