/*
 * Zero-argument function object whose invoke has no effect at all.
 */
package com.garbetor.syc.presentation.audio

internal object TabletNoop : () -> Unit {
    override fun invoke() {}
}
