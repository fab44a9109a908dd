package com.garbetor.syc.presentation.common.views

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.format.AppLogger

/** The back-press callback of BackHandler: calls onBack while enabled; tag names it in the log. */
class BackCallback(
    enabled: Boolean,
    val tag: String,
    private val onBack: () -> Unit,
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        AppLogger.logDebug("BackHandler", "$tag.handleOnBackPressed()")
        onBack()
    }
}

/**
 * Calls onBack on a system back press while enabled and while this is composed, like
 * androidx.activity.compose.BackHandler; the latest handler composed wins. tag names it in the
 * log.
 */
@Composable
fun BackHandler(
    enabled: Boolean = true,
    tag: String = "BackHandler",
    onBack: () -> Unit,
) {
    val currentOnBack by rememberUpdatedState(onBack)
    val callback = remember(tag) { BackCallback(enabled, tag) { currentOnBack() } }
    SideEffect {
        callback.isEnabled = enabled
    }
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, dispatcher, callback) {
        dispatcher?.addCallback(lifecycleOwner, callback)
        BackHandlerEffect(tag, callback)
    }
}
