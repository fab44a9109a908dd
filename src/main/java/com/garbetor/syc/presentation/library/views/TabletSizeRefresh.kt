/*
 * Sets isRefreshing, calls onRefresh, then clears the flag one second later, however long the
 * refresh takes.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun tabletSizeRefresh(onRefresh: () -> Unit, isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    onRefresh()
    delay(1000)
    isRefreshing.value = false
}
