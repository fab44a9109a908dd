/*
 * Wraps a callback in its own action type and forwards each invocation to it.
 */
package com.garbetor.syc.presentation.shared.playlist

internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback()
    }

}
