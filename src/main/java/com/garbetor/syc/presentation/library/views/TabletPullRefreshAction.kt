/*
 * Bridges a plain, non-suspending refresh callback to suspending work by launching
 * tabletSizeRefresh in the given scope. That call gets the same callback and refreshing flag, and
 * it lives only as long as the scope does.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabletPullRefreshAction(
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            tabletSizeRefresh(onRefresh, refreshing)
        }
    }
}
