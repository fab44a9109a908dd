/*
 * Wraps a no-argument callback as a function object that forwards every invoke call to it.
 */
package com.garbetor.syc.presentation.library.views

internal class LazyListStateRefreshCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
