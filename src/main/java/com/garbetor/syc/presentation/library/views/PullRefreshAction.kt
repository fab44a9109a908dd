/*
 * Each call starts mobileSizeRefresh in a new coroutine on the given scope, passing the refresh
 * callback and the shared refreshing state.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

private class PullRefreshAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onRefresh: () -> Unit,
    private val refreshing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Returns without waiting, so repeated calls can start refreshes that overlap.
        scope.launch {
            mobileSizeRefresh(onRefresh, refreshing)
        }
    }
}
