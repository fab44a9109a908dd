/*
 * Adapts a refresh callback into a function object that forwards each invocation.
 */
package com.garbetor.syc.presentation.library.views

internal class LazyListRefreshAction(
    private val onRefresh: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRefresh()
    }
}
