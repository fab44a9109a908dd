/*
 * Raises the refreshing flag, runs the callback synchronously, then holds the flag for one second
 * before clearing it, whatever time the callback itself takes.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun mobileSizeRefresh(onRefresh: () -> Unit, refreshing: MutableState<Boolean>) {
    refreshing.value = true
    onRefresh()
    delay(1000)
    refreshing.value = false
}
